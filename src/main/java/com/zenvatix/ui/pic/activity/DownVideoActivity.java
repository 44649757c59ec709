/*
 * Lists the saved video downloads and lets the user start or pause all of them at once. If the
 * "position" extra is present, initEventAndData first builds a DownInfo from the intent extras and
 * saves it through DbDownUtil. It then reads records back with queryDownState, sorts them and
 * hands them to DownAdapter; an empty result shows the placeholder layout instead. The click flag
 * decides whether the next tap on the play bar runs startAll or pauseAll. In onDestroy, every
 * record loaded here is written back to the database, so state changed on those objects during the
 * session is kept.
 */
package com.zenvatix.ui.pic.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.wzgiceman.rxretrofitlibrary.retrofit_rx.download.DownInfo;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.download.DownState;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.download.HttpDownManager;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.DbDownUtil;
import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mine.DownVideoContract;
import com.zenvatix.presenter.mine.DownVideoPresenter;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.ui.pic.adapter.DownAdapter;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.widget.RecycleViewDivider;
import com.zenvatix.widget.SwipeItemLayout;
import com.zenvatix.widget.percent.PercentLinearLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DownVideoActivity extends BaseActivity<DownVideoContract.Presenter> implements DownVideoContract.View {
    @BindView(R.id.iv_play_pause)
    ImageView ivPlayPause;
    @BindView(R.id.rv_down)
    RecyclerView rvDown;
    @BindView(R.id.pll_down)
    PercentRelativeLayout pllDown;
    @BindView(R.id.tv_goto)
    TextView tvGoto;
    @BindView(R.id.prl_no_down)
    PercentRelativeLayout prlNoDown;
    @BindView(R.id.activity_down_video)
    PercentRelativeLayout activityDownVideo;
    @BindView(R.id.pll_play)
    PercentLinearLayout pllPlay;
    @BindView(R.id.tv_play_pause)
    TextView tvPlayPause;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Created only when the query returns records, so it stays null while the placeholder layout
     * is shown.
     */
    private DownAdapter adapter;
    private DownInfo info;
    private List<DownInfo> listData;
    /**
     * True means the next tap on the play bar starts every download, false means it pauses them;
     * it starts true, so the first tap starts.
     */
    private boolean click = true;
    /**
     * Id for the new download record, or -1 when no "position" extra was passed.
     */
    private long currentTime;
    DbDownUtil dbUtil;

    @Override
    protected int getLayout() {
        return R.layout.activity_down_video;
    }

    @Override
    protected void initEventAndData() {
        dbUtil = DbDownUtil.getInstance();
        tvTitle.setText(R.string.down_list);
        // The default of -1 makes the block below skip record creation, so opening the screen
        // without extras only lists existing downloads.
        currentTime = getIntent().getLongExtra("position", -1);
        String path = getIntent().getStringExtra("path");
        String downLoadUrl = getIntent().getStringExtra("downLoadUrl");
        String pictureUrl = getIntent().getStringExtra("pictureUrl");
        String downFileName = getIntent().getStringExtra("timeVisitors");
        String msgId = getIntent().getStringExtra("msgId");
        // info is null the first time through, so each activity instance builds at most one new
        // record.
        if (currentTime != -1 && info == null) {
            info = new DownInfo();
            if (info != null) {
                // The passed position becomes the record id, and the sort below orders rows by
                // this id.
                info.setId(currentTime);
                info.setSavePath(path);
                info.setUrl(downLoadUrl);
                info.setState(DownState.START);
                info.setPictureUrl(pictureUrl);
                info.setDownName(downFileName);
                info.setMsgId(msgId);
                info.setCutUrl(downLoadUrl.substring(0,downLoadUrl.lastIndexOf("?")));
            }
            // Saved before the query below so the new record is included in the list.
            dbUtil.save(info);
        }
        //adapter
        listData = dbUtil.queryDownState();
        if (listData != null && listData.size() > 0) {
            prlNoDown.setVisibility(View.GONE);
            pllDown.setVisibility(View.VISIBLE);
            // The adapter receives both layouts so it can switch between them itself, and receives
            // the presenter cast to RxPresenter.
            adapter = new DownAdapter(this, prlNoDown, pllDown, (RxPresenter) mPresenter);
            rvDown.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
            rvDown.setLayoutManager(new LinearLayoutManager(this));
            rvDown.addItemDecoration(new RecycleViewDivider(
                    this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_mileage, false));
            // Orders by id, ascending: compare(5, 3) returns 1, so the record with id 5 goes after
            // the one with id 3.
            Collections.sort(listData, new Comparator<DownInfo>() {

                @Override
                public int compare(DownInfo downInfo, DownInfo t1) {
                    return t1.getId() < downInfo.getId() ? 1 : -1;
                }
            });
            rvDown.setAdapter(adapter);
            adapter.addAll(listData);
        } else {
            prlNoDown.setVisibility(View.VISIBLE);
            pllDown.setVisibility(View.GONE);
        }
    }


    @OnClick({R.id.pll_play, R.id.tv_goto, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pll_play:
                // A tap does nothing when the adapter holds no items.
                if (adapter.getAllData().size() > 0) {
                    if (click) {
                        //start all
                        if (adapter != null) {
                            // startAll gets the adapter's current items rather than listData.
                            HttpDownManager.getInstance().startAll(adapter.getAllData());
                            click = false;
                            // Icon and label switch to the pause form to show what the next tap
                            // will do.
                            ivPlayPause.setImageResource(R.mipmap.down_pause);
                            tvPlayPause.setText(R.string.all_pause);
                        }
                    } else {
                        //pause all
                        if (adapter != null) {
                            click = true;
                            // pauseAll takes no list and acts on the manager's own set of
                            // downloads.
                            HttpDownManager.getInstance().pauseAll();
                            ivPlayPause.setImageResource(R.mipmap.down_play);
                            tvPlayPause.setText(R.string.all_start);
                        }
                    }
                }
                break;
            case R.id.tv_goto:
                // The static Style is set to "picture" before MainActivity starts.
                MainActivity.Style = "picture";
                IntentUtil.startActivity(1, DownVideoActivity.this, MainActivity.class, null, null);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //update the info to db
        for (DownInfo info : listData) {
            dbUtil.update(info);
        }
    }


    @Override
    protected void initInject() {
        // initEventAndData passes mPresenter to the adapter, so it must be set before that runs.
        mPresenter = new DownVideoPresenter();

    }

}
