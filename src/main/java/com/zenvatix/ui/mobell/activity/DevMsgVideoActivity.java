/*
 * Shows a device's messages as a list beside a video player, plays the selected message's clip,
 * and lets the user capture a frame, download the clip or share it. The start position comes from
 * the intent extras section and position, which are folded over mMsgItemDatas into one index,
 * mSelectItem, into mDevMsgInfoList. That index is shared by both list adapters, the date title
 * and judgeUrlValid. judgeUrlValid reuses a cached signed URL from mMsgUrls while it has not
 * expired, or else asks the presenter for a new one. The presenter answers through playVideo,
 * which starts playback and enables the action icons; downloads come back through downUrl.
 */
package com.zenvatix.ui.mobell.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sylato.util.DateUtil;

import com.alibaba.fastjson.JSONObject;
import com.bean.MessageBean;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.DbDownUtil;
import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.RxPresenter;
import com.zenvatix.base.contract.mobell.DevMsgVideoContract;
import com.zenvatix.gloable.MobellApp;
import com.zenvatix.help.CoreMotionHelper;
import com.zenvatix.model.bean.DevMsgInfo;
import com.zenvatix.model.bean.DevUrlMsgInfo;
import com.zenvatix.model.bean.HomeBackRecBean;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.presenter.mobell.DevMsgVideoPresenter;
import com.zenvatix.ui.mobell.adapter.DevMsgVideoAdapter;
import com.zenvatix.ui.pic.activity.DownVideoActivity;
import com.zenvatix.ui.pic.activity.PictureLookActivity;
import com.zenvatix.umapi.MyShareActivity;
import com.zenvatix.util.FileUtils;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.percent.PercentFrameLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;
import com.zenvatix.widget.videoview.MsgVideoView;
import com.zenvatix.widget.videoview.MsgVideoViewClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Contract View methods (playVideo, downUrl, refershAdapter, upDateHomeBackUI) are called back by
 * the presenter, while the MsgVideoViewClickListener methods come from the player's own controls.
 */
public class DevMsgVideoActivity extends BaseActivity<DevMsgVideoContract.Presenter> implements DevMsgVideoContract.View, MsgVideoViewClickListener {

    @BindView(R.id.rl_msg_dev)
    RecyclerView rlMsgDev;
    @BindView(R.id.iv_down_video)
    ImageView ivDownVideo;
    @BindView(R.id.iv_cut)
    ImageView ivCut;
    @BindView(R.id.iv_share_video)
    ImageView ivShareVideo;
    @BindView(R.id.msgcheck_3G_4G)
    PercentRelativeLayout prl3G4GPlay;
    @BindView(R.id.prl_play)
    PercentFrameLayout prlPlay;
    @BindView(R.id.msg_video_play)
    MsgVideoView msgVideoView;
    @BindView(R.id.msgcheck_play_view_img)
    ImageView msgcheckPlayViewImg;
    @BindView(R.id.msgcheck_llt)
    PercentRelativeLayout msgcheckLlt;
    @BindView(R.id.prl_play_belog)
    PercentRelativeLayout prlPlayBelog;
    @BindView(R.id.tv_my_dev)
    TextView tvMyDev;
    @BindView(R.id.tv_msgcheck_3G_4G)
    Button btnType;
    @BindView(R.id.iv_msgcheck_3G_4G)
    TextView tvState;
    /**
     * 当前选中的item
     */
    private int mSelectItem;
    /**
     * Side list adapter; its selected position is kept equal to the player's own list adapter on
     * every selection change.
     */
    private DevMsgVideoAdapter adapter;
    /**
     * 存放消息的集合
     */
    private List<DevMsgInfo> mDevMsgInfoList = new ArrayList<>();
    /**
     * 用于存放是否是横屏
     */
    private boolean isLand;
    /**
     * 竖屏时播放控件的高度
     */
    private int standSufaceH;

    /**
     * Group index and position inside that group, read from the intent; both are -1 if the extra
     * is absent.
     */
    private int mSection, mPosition;
    /**
     * Presnter中分好的集合
     */
    private List<List<DevMsgInfo>> mMsgItemDatas;
    private String mUserId;
    /**
     * Cache keyed by the message's raw content string, holding the signed URL, request time and
     * expiry, so that re-selecting a message within its expiry plays without a new request.
     */
    private Map<String, DevUrlMsgInfo> mMsgUrls = new HashMap<>();
    /**
     * Message whose clip is being loaded; set only in the branch of judgeUrlValid that actually
     * loads a clip.
     */
    private DevMsgInfo mDevMsgInfo;
    /**
     * URL record for mDevMsgInfo; playVideo stores it in mMsgUrls, and the download and share
     * actions read its URLs.
     */
    private DevUrlMsgInfo mInfo;
    /**
     * Path returned by cutImg, later handed to PictureLookActivity when the thumbnail is tapped.
     */
    private String mCutPath;
    private String mDownPicUrl;
    private JSONObject parse;
    private String snapshotUrl;
    private String downFileName;
    /**
     * pivotXValue and cartFloat are passed to ZimaUtils.Cart in refreshCutImage; cartFloat is 0.58
     * in landscape and 0.78 in portrait.
     */
    private float pivotXValue = 0.06f;
    private float cartFloat;
    /**
     * Refilled from the default display in refreshCutImage just before its width is read.
     */
    DisplayMetrics metrics = new DisplayMetrics(); // 创建 DisplayMetrics 对象

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keeps the screen on for as long as this window is shown, so playback is not cut off by
        // the screen timeout.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initInject() {
        mPresenter = new DevMsgVideoPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dev_msg_video;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        ZimaUtils.setFlagsTransparent(this);
        // The capture, download and share icons stay unclickable until playVideo has started a
        // clip.
        setClickEnable(false);
        pivotXValue = 0.06f;
        cartFloat = 0.58f;
        ViewTreeObserver vto2 = msgVideoView.getViewTreeObserver();
        // Runs once after the first layout, removing itself, and records the player's portrait
        // height, which onConfigurationChanged uses to restore the portrait size.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                msgVideoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                standSufaceH = msgVideoView.getHeight();
            }
        });
        mUserId = PreferencesHelper.getInstance().getUserId();
        mSection = getIntent().getIntExtra("section", -1);
        mPosition = getIntent().getIntExtra("position", -1);
        // The index built below assumes mDevMsgInfoList holds the groups' items in order.
        mMsgItemDatas = (List<List<DevMsgInfo>>) getIntent().getSerializableExtra("mMsgItemDatas");
        mPresenter.getDevMsgInfoList(mMsgItemDatas, mDevMsgInfoList);
        // Example: groups of sizes 3 and 5, with section 1 and position 2, give mSelectItem = 3 +
        // 2 = 5.
        for (int i = 0; i < mSection; i++) {
            mSelectItem += mMsgItemDatas.get(i).size();
        }
        mSelectItem += mPosition;
        tvMyDev.setText(DateUtil.getCountryDateByTime(mDevMsgInfoList.get(mSelectItem).getTimestamp()));
        rlMsgDev.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the initial selection so that the starting row is highlighted.
        adapter = new DevMsgVideoAdapter(this, mDevMsgInfoList, mSelectItem, (RxPresenter) mPresenter);
        rlMsgDev.setAdapter(adapter);
        // The read check takes the tapped message from the list, because judgeUrlValid does not
        // assign mDevMsgInfo while offline or at the 4G prompt.
        adapter.setOnItemClickListener(new DevMsgVideoAdapter.OnClickListener() {
            @Override
            public void onItemClick(View view, int position, ImageView iv, TextView tv) {
                // Both adapters are updated together so the side list and the player's list show
                // the same selection.
                adapter.setSelecPosition(position);
                adapter.notifyDataSetChanged();
                msgVideoView.getAdapter().setSelecPosition(position);
                msgVideoView.getAdapter().notifyDataSetChanged();
                mSelectItem = position;
                tvMyDev.setText(DateUtil.getCountryDateByTime(mDevMsgInfoList.get(mSelectItem).getTimestamp()));
                judgeUrlValid();
                // isRead is a string flag; an unread message is sent to updateMsg with value 1,
                // and a "bellmsg" event is posted for other subscribers.
                if (mDevMsgInfoList.get(position).getIsRead().equals("false")) {
                    mPresenter.updateMsg(mDevMsgInfoList.get(position).getMsgId(), 1, position);
                    EventBus.getDefault().post(new MessageBean("bellmsg", ""));
                }
            }
        });
        // The player gets its own list built over the same mDevMsgInfoList; its click handler
        // mirrors the side list's.
        msgVideoView.setMsgListAdapter(mDevMsgInfoList, (RxPresenter) mPresenter);
        msgVideoView.getAdapter().setOnItemClickListener(new DevMsgVideoAdapter.OnClickListener() {
            @Override
            public void onItemClick(View view, int position, ImageView iv, TextView tv) {
                adapter.setSelecPosition(position);
                adapter.notifyDataSetChanged();
                msgVideoView.getAdapter().setSelecPosition(position);
                msgVideoView.getAdapter().notifyDataSetChanged();
                mSelectItem = position;
                tvMyDev.setText(DateUtil.getCountryDateByTime(mDevMsgInfoList.get(mSelectItem).getTimestamp()));
                judgeUrlValid();
                if (mDevMsgInfoList.get(position).getIsRead().equals("false")) {
                    mPresenter.updateMsg(mDevMsgInfoList.get(position).getMsgId(), 1, position);
                    EventBus.getDefault().post(new MessageBean("bellmsg", ""));
                }
            }
        });
        // When a message is already loaded, the locally stored snapshot under its cloud id is
        // shown in the picture view.
        if (null != mDevMsgInfo) {
            msgcheckPlayViewImg.setImageBitmap(BitmapFactory.decodeFile("/sdcard/com.zenvatix/" + mDevMsgInfo.getCloudId() + "/0.jpg"));
        }
        msgVideoView.setMsgVideoViewClickListener(this);
        // Registered here and unregistered in onDestroy.
        CoreMotionHelper.getInstance().registerSensor(this);
    }


    /**
     * 设置图片的点击状态
     *
     * @param isEnable
     */
    private void setClickEnable(boolean isEnable) {
        // Only these three icons are toggled; the overlay and thumbnail clicks are unaffected.
        ivCut.setClickable(isEnable);
        ivDownVideo.setClickable(isEnable);
        ivShareVideo.setClickable(isEnable);
    }


    @Override
    public void upDateNetWork() {
        super.upDateNetWork();
        // When getNetWorkType returns 0, the overlay shows the noworknet text with a retry button;
        // other values leave the overlay as it is.
        if (ZimaUtils.getNetWorkType(this) == 0) {
            tvState.setText(R.string.noworknet);
            tvState.setVisibility(View.VISIBLE);
            btnType.setText(R.string.click_retry);//标题改变
            prl3G4GPlay.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reads the current resource configuration. In landscape the player, picture view and
        // container fill the parent.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            msgVideoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            msgcheckPlayViewImg.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            prlPlay.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            isLand = true;
            msgVideoView.setFullScreen();
            pivotXValue = 0.06f;
            cartFloat = 0.58f;
        } else {
            isLand = false;
            // Portrait restores the player and picture view to the height captured after the first
            // layout.
            msgVideoView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, standSufaceH));
            msgcheckPlayViewImg.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, standSufaceH));
            prlPlay.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            msgVideoView.setNoFullScreen();
            pivotXValue = 0.06f;
            cartFloat = 0.78f;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-running the URL check here reloads the current clip when the user returns from the
        // download, share or picture screens.
        judgeUrlValid();
    }

    @Override
    public void upDateHomeBackUI(HomeBackRecBean mHomeBackRecBean) {
        // Shows the overlay with only the continue-play button; tapping it (tv_msgcheck_3G_4G)
        // resumes the player through continuePlay.
        prl3G4GPlay.setVisibility(View.VISIBLE);
        tvState.setVisibility(View.GONE);//设置标题不可见
        btnType.setText(R.string.continue_play);//标题改变
    }

    /**
     * 播放视频，有返回数据时先更新播放地址
     *
     * @param responseData
     */
    @Override
    public void playVideo(ResponseData responseData) {
        // A null response means the cached URL is still valid; otherwise the new expiry and signed
        // URL overwrite the record before it is cached.
        if (responseData != null) {
            mInfo.setExpireIn(Long.valueOf(responseData.getExpiresIn()));
            mInfo.setSignaUrl(responseData.getPrivateDownloadUrl());
        }
        // Depends on judgeUrlValid having set mDevMsgInfo and mInfo for the current selection.
        mMsgUrls.put(mDevMsgInfo.getContent(), mInfo);
        msgVideoView.start(mInfo.getSignaUrl(), mDevMsgInfo.getCloudId());
        setClickEnable(true);
    }

    /**
     * 下载视频
     *
     * @param privateDownloadUrl
     */
    @Override
    public void downUrl(String privateDownloadUrl) {
        // Name is cloudId_msgId_stamp.avi, e.g. cloud id c1, message id m9 and stamp 12345 give
        // c1_m9_12345.avi; the file sits under a folder named for the current date.
        downFileName = mDevMsgInfo.getCloudId() + "_" + mDevMsgInfo.getMsgId()
                + "_" + DateUtil.dateToStamp(mDevMsgInfo.getTimestamp()) + ".avi";
        String path = FileUtils.getSDPathCreateFile("/ZenvaTix_Photo/snap/img_video/"
                + DateUtil.getCurrentDate() + "/", downFileName);
        Intent intent = new Intent(this, DownVideoActivity.class);
        // The "position" extra carries the current time in milliseconds.
        intent.putExtra("position", System.currentTimeMillis());
        intent.putExtra("path", path);
        intent.putExtra("downLoadUrl", privateDownloadUrl);
        intent.putExtra("pictureUrl", snapshotUrl);
        intent.putExtra("timeVisitors", downFileName);
        intent.putExtra("msgId", mDevMsgInfo.getMsgId());
        IntentUtil.startActivityAnim(this, intent);
    }

    /**
     * 查看详情后，更改为已读
     *
     * @param postion
     */
    @Override
    public void refershAdapter(int postion) {
        // Marks the message at postion as read. Both
        // adapters are refreshed.
        mDevMsgInfoList.get(postion).setIsRead("true");
        adapter.notifyDataSetChanged();
        msgVideoView.getAdapter().notifyDataSetChanged();
    }


    /**
     * 判断url是否有效，如果播放视频;失效 刷新url
     */
    private void judgeUrlValid() {
        // getNetWorkType returning 4 hides the overlay before the branches below run.
        if (ZimaUtils.getNetWorkType(this) == 4) {
            prl3G4GPlay.setVisibility(View.GONE);
        }
        if (ZimaUtils.getNetWorkType(this) == 0) {
            tvState.setText(R.string.noworknet);
            tvState.setVisibility(View.VISIBLE);
            btnType.setText(R.string.click_retry);//标题改变
            prl3G4GPlay.setVisibility(View.VISIBLE);
        } else if (MobellApp.getInstance().isOpen4g()) {
            prl3G4GPlay.setVisibility(View.VISIBLE);
            prl3G4GPlay.getChildAt(1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    prl3G4GPlay.setVisibility(View.GONE);
                }
            });
        } else {
            // Loads the selected message; its content is JSON holding snapshotUrl and videoUrl.
            mDevMsgInfo = mDevMsgInfoList.get(mSelectItem);
            parse = (JSONObject) JSONObject.parse(mDevMsgInfo.getContent());
            snapshotUrl = parse.getString("snapshotUrl");
            mInfo = mMsgUrls.get(mDevMsgInfo.getContent());
            // A black background and the loading layout are shown before playback or the URL
            // request.
            msgVideoView.getSurfaceView().setBackgroundColor(ContextCompat.getColor(this, R.color.black));
            msgVideoView.getLoadLLT().setVisibility(View.VISIBLE);
            if (mInfo != null) {
                // Times are in seconds. Example: reqTime 1000 and expireIn 3600 give a cached play
                // at now 4500 (3500 < 3600) and a refresh at now 4600.
                long time = System.currentTimeMillis() / 1000;
                if (mInfo.getExpireIn() != null && mInfo.getReqTime() != null && time - mInfo.getReqTime() < mInfo.getExpireIn()) {
                    playVideo(null);
                } else {
                    JSONObject parse = (JSONObject) JSONObject.parse(mDevMsgInfo.getContent());
                    // Refresh keeps the same record and restarts its request time; the presenter
                    // receives the loading layout along with the request.
                    mPresenter.getSignaUrl(parse.getString("videoUrl"), mUserId, msgVideoView.getLoadLLT());
                    mInfo.setReqTime(System.currentTimeMillis() / 1000);
                }
            } else {
                try {
                    // First visit: a new record keeps the unsigned videoUrl as the stay URL, which
                    // intentDownAc later uses to ask for a download URL.
                    mInfo = new DevUrlMsgInfo();
                    JSONObject parse = (JSONObject) JSONObject.parse(mDevMsgInfo.getContent());
                    mPresenter.getSignaUrl(parse.getString("videoUrl"), mUserId, msgVideoView.getLoadLLT());
                    mInfo.setStaySignaUrl(parse.getString("videoUrl"));
                    mInfo.setReqTime(System.currentTimeMillis() / 1000);
                } catch (Exception e) {
                    ZimaLog.e("content style error");
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In landscape, Back switches to portrait instead of leaving; either way the key is
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isLand) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // The player is released and the sensor unregistered before the base class tears down.
        msgVideoView.destory();
        CoreMotionHelper.getInstance().unRegisterSensor();
        super.onDestroy();
    }

    @Override
    public void playNext() {
        // On the last message a toast is shown; otherwise the selection advances exactly as a list
        // click would, including the read update.
        if (mSelectItem == mDevMsgInfoList.size() - 1) {
            ToastUtils.show(this.getString(R.string.video_tishi));
        } else {
            mSelectItem++;
            adapter.setSelecPosition(mSelectItem);
            adapter.notifyDataSetChanged();
            msgVideoView.getAdapter().setSelecPosition(mSelectItem);
            msgVideoView.getAdapter().notifyDataSetChanged();
            tvMyDev.setText(DateUtil.getCountryDateByTime(mDevMsgInfoList.get(mSelectItem).getTimestamp()));
            judgeUrlValid();
            if (mDevMsgInfoList.get(mSelectItem).getIsRead().equals("false")) {
                mPresenter.updateMsg(mDevMsgInfoList.get(mSelectItem).getMsgId(), 1, mSelectItem);
                EventBus.getDefault().post(new MessageBean("bellmsg", ""));
            }
        }
    }

    @Override
    public void cutIamge() {
        // The returned path is kept for the thumbnail tap; the captured bitmap arrives separately
        // through refreshCutImage.
        mCutPath = msgVideoView.cutImg();
    }


    @Override
    public void shareView() {
        intentShareAc();
    }

    @Override
    public void downVideo() {
        intentDownAc();
    }

    /**
     * 截屏刷新图片
     *
     * @param bitmap
     */
    @Override
    public void refreshCutImage(Bitmap bitmap) {
        // The "isupdate" event is posted even when finishing; the UI changes below are skipped in
        // that case.
        EventBus.getDefault().post(new MessageBean("isupdate", ""));
        if (!isFinishing()) {
            msgcheckPlayViewImg.setImageBitmap(bitmap);
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            ZimaUtils.Cart(pivotXValue, cartFloat, this, msgcheckLlt, msgcheckPlayViewImg, msgVideoView.getIvCutImae(), metrics.widthPixels);
            msgVideoView.getPicLLt().setVisibility(View.VISIBLE);
            // Removing any pending message 1027 first means repeated captures restart the 3 second
            // timer rather than stacking.
            handler.removeMessages(1027);
            handler.sendEmptyMessageDelayed(1027, 3000);
        }
    }

    /**
     * After the delay, hides the capture thumbnail and restores the player's icon, unless the
     * activity is finishing.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!isFinishing()) {
                msgVideoView.getPicLLt().setVisibility(View.INVISIBLE);
                msgVideoView.getIvCutImae().setImageResource(R.mipmap.dev_more_mesg);
            }
        }
    };

    @OnClick({R.id.iv_share_video, R.id.iv_down_video, R.id.iv_cut, R.id.msgcheck_picture_llt, R.id.tv_msgcheck_3G_4G})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_share_video:
                intentShareAc();
                break;
            case R.id.iv_down_video:
                intentDownAc();
                break;
            case R.id.iv_cut:
                mCutPath = msgVideoView.cutImg();
                break;
            // Tapping the thumbnail hides it and opens the last captured image full screen.
            case R.id.msgcheck_picture_llt:
                msgVideoView.getPicLLt().setVisibility(View.GONE);
                Intent intent = new Intent(this, PictureLookActivity.class);
                intent.putExtra("fileName", mCutPath);
                startActivity(intent);
                this.overridePendingTransition(R.anim.picture_cut_anim, 0);
                break;
            case R.id.tv_msgcheck_3G_4G:
                // The overlay button acts only with a connection; it then hides the overlay and
                // resumes the player.
                if (ZimaUtils.isNetworkConnected(this)) {
                    prl3G4GPlay.setVisibility(View.GONE);//设置不可见
                    msgVideoView.continuePlay();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 下载视频
     */
    private void intentDownAc() {
        // Needs a signed URL first. The query part is cut before checking the download record,
        // e.g. host/a.mp4?t=x becomes host/a.mp4.
        if (mInfo != null && mInfo.getSignaUrl() != null) {
            if (DbDownUtil.getInstance().isDown(mInfo.getSignaUrl().substring(0, mInfo.getSignaUrl().lastIndexOf("?")))) {
                ToastUtils.show(this.getString(R.string.down_over));
            } else {
                // Not yet downloaded: asks for a download URL for the unsigned stay URL; the
                // presenter replies through downUrl.
                mPresenter.getSingnaUrl(mInfo.getStaySignaUrl());
            }
        }
    }

    /**
     * 分享
     */
    private void intentShareAc() {
        // Shares the snapshot and the signed URL of the message loaded by the last judgeUrlValid
        // run.
        Intent intent = new Intent(DevMsgVideoActivity.this, MyShareActivity.class);
        intent.putExtra("msgId", mDevMsgInfo.getMsgId());
        intent.putExtra("imageSharePic", snapshotUrl);
        intent.putExtra("imagePath", mInfo.getSignaUrl());
        intent.putExtra("isVideo", 0);
        intent.putExtra("visible", 0);
        startActivity(intent);
    }

}
