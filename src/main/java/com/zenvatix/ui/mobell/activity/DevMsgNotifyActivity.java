/*
 * Shows one device's warning messages, fetched page by page from the presenter for a cloud id and
 * a selected date, in a list grouped under date headers with swipe-to-delete rows. Every fetch (on
 * resume, pull-down, scroll loading, or after a date is picked in DateSelectActivity) ends in
 * updateDevMsg. That method merges the page into mMsgData by message id, regroups all loaded
 * messages by calendar day into mTitleDate and mMsgItemDatas, and recomputes the cumulative row
 * boundaries in mItemSize. The adapter holds mTitleDate and mMsgItemDatas themselves, so both
 * lists are cleared and refilled in place and notifyDataSetChanged follows. mItemSize must be
 * recomputed after every regrouping because the swipe menu creator reads it to tell header rows
 * from message rows.
 */
package com.zenvatix.ui.mobell.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sylato.util.DateUtil;

import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mobell.DevMsgNotifyContract;
import com.zenvatix.model.bean.DevMsgInfo;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.presenter.mobell.DevMsgNotifyPresenter;
import com.zenvatix.ui.mobell.adapter.DevMsgNotifyAdapter;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.PinnedHeaderListView;
import com.zenvatix.widget.percent.PercentFrameLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;
import com.zenvatix.widget.refreshheader.PullToRefreshBase;
import com.zenvatix.widget.swipemenulist.SwipeMenu;
import com.zenvatix.widget.swipemenulist.SwipeMenuCreator;
import com.zenvatix.widget.swipemenulist.SwipeMenuItem;
import com.zenvatix.widget.swipemenulist.SwipeMenuListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 报警消息界面
 */

public class DevMsgNotifyActivity extends BaseActivity<DevMsgNotifyContract.Presenter> implements DevMsgNotifyContract.View {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.phl_list)
    PinnedHeaderListView phlList;//报警消息列表
    @BindView(R.id.notmsg_img)
    ImageView notmsgImg;
    @BindView(R.id.notmsg_text)
    TextView notmsgText;
    @BindView(R.id.notmsg_networkerror)
    TextView notmsgNetworkerror;
    @BindView(R.id.prl_nomsg)
    PercentRelativeLayout prlNomsg;
    @BindView(R.id.pll_data)
    PercentFrameLayout pllData;

    /**
     * Page number sent to getWarnMsg: reset to 1 on pull-down and when a new date is picked,
     * incremented by scroll loading.
     */
    private int mPage = 1;

    private List<String> mTitleDate = new ArrayList<>();//要显示的日期列表
    private List<DevMsgInfo> mMsgData = new ArrayList<>();//总的数据
    /**
     * One inner list per entry of mTitleDate, in the same order; filled by addMsgForDate and
     * shared with the adapter.
     */
    public List<List<DevMsgInfo>> mMsgItemDatas = new ArrayList<>();

    private DevMsgNotifyAdapter mAdapter;
    private String mCurrentSelectDate;
    /**
     * True when the last page held at least 20 messages; refreshList then keeps the load-more
     * footer and its progress shown.
     */
    private boolean mFooterHide;
    private String mCloudId;

    /**
     * Running row totals per date group, each group counting its header row. For groups of 2 and 3
     * messages it is {3, 7}, so rows 0 and 3 are headers, rows 1-2 and 4-6 are messages.
     */
    private int[] mItemSize;

    @Override
    protected void initInject() {
        mPresenter = new DevMsgNotifyPresenter();
        // Passed to every getWarnMsg call and forwarded to DateSelectActivity.
        mCloudId = getIntent().getStringExtra("cloudId");
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dev_msg_notify;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        tvTitle.setText("设备消息");

        phlList.setPullLoadEnabled(false);
        phlList.setScrollLoadEnabled(true);
        phlList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Pull-down restarts from page 1 of today's date and drops merged data, so
                // updateDevMsg rebuilds the list from the new page alone.
                mPage = 1;
                mMsgData.clear();
                mCurrentSelectDate = DateUtil.getCurrentDate();
                mPresenter.getWarnMsg(PreferencesHelper.getInstance().getUserId(), mCloudId, mPage, mCurrentSelectDate);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
                // Keeps the current date and asks for the next page; its result is merged with
                // what is already loaded.
                mPage++;
                mPresenter.getWarnMsg(PreferencesHelper.getInstance().getUserId(), mCloudId, mPage, mCurrentSelectDate);
            }
        });

        //获取当前的日期
        mCurrentSelectDate = DateUtil.getCurrentDate();

        // The progress stays up until updateDevMsg hides it; the first fetch comes from onResume,
        // not from here.
        showProgress();
        // The adapter keeps references to mTitleDate and mMsgItemDatas, so those lists must never
        // be reassigned, only mutated.
        mAdapter = new DevMsgNotifyAdapter(mTitleDate, mMsgItemDatas, this, mPresenter);
        phlList.setAdapter(mAdapter);
    }

    @OnClick({R.id.msg_selectDate, R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.msg_selectDate:
                Intent intent = new Intent(this, DateSelectActivity.class);
                //当前选择的日期
                intent.putExtra("currentDate", mCurrentSelectDate);
                // The picked date comes back through onActivityResult, which acts only on result
                // code 19.
                intent.putExtra("type", 2);
                intent.putExtra("cloudId", mCloudId);
                IntentUtil.startActivityForResult(DevMsgNotifyActivity.this, intent, 3031);
                break;
            case R.id.iv_back://返回键
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every return to the foreground while keeping mMsgData, so repeated
        // messages are replaced by id rather than listed twice.
        mPresenter.getWarnMsg(PreferencesHelper.getInstance().getUserId(), mCloudId, 1, mCurrentSelectDate);
    }

    /**
     * Merges a fetched page into mMsgData and regroups everything by day. With a null or empty
     * page, an empty mMsgData shows the no-message view and returns; otherwise the current list
     * stays and only paging is switched off.
     */
    @Override
    public void updateDevMsg(List<DevMsgInfo> message) {
        hideProgress();
        // temp mirrors mMsgData and is what addMsgForDate consumes; that method empties its
        // argument while grouping, so mMsgData itself survives.
        List<DevMsgInfo> temp = new ArrayList<DevMsgInfo>();
        temp.addAll(mMsgData);
        if (message != null && message.size() > 0) {
            //所有数据清空
            mTitleDate.clear();
            mMsgItemDatas.clear();
            // Nothing has been loaded yet, so no duplicates are possible and the page is taken
            // whole.
            if (mMsgData.size() <= 0) {
                mMsgData.addAll(message);
                temp.addAll(message);
            } else {
                //避免重复数据
                for (int i = 0; i < message.size(); i++) {
                    boolean isadd = true;
                    for (int j = 0; j < mMsgData.size(); j++) {
                        // A matching id moves the message to the end with its new contents; the
                        // break means at most one old entry is replaced per new message.
                        if (message.get(i).getMsgId().equals(mMsgData.get(j).getMsgId())) {
                            //数据已存在,去掉旧数据，把新数据添加进去
                            mMsgData.remove(j);
                            temp.remove(j);
                            mMsgData.add(message.get(i));
                            temp.add(message.get(i));
                            isadd = false;
                            break;
                        }
                    }
                    if (isadd) {
                        mMsgData.add(message.get(i));
                        temp.add(message.get(i));
                    }
                }
            }

            try {
                addMsgForDate(temp);
                listItemCount();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            prlNomsg.setVisibility(View.VISIBLE);
            notmsgImg.setVisibility(View.INVISIBLE);
            notmsgText.setVisibility(View.INVISIBLE);
            pllData.setVisibility(View.VISIBLE);
            // The menu creator is re-attached after each update; it reads mItemSize only when a
            // row's menu is created.
            setSwipeMenuListViewSetting(phlList.getSwipeMenuListView());
            // A full page of 20 or more is taken as a sign that another page may follow.
            mFooterHide = message.size() >= 20;
        } else if (mMsgData.size() <= 0) {
            mFooterHide = false;
            noMessage();
            return;
        }

        // A page with fewer than 20 messages is treated as the last one, so loading more is
        // disabled.
        if (message == null || message.size() < 20) {
            mFooterHide = false;
            phlList.setHasMoreData(false);
        }
        refreshList("success");
    }

    /**
     * Removes the deleted message from its date group and from mMsgData, then recounts rows and
     * refreshes. The inner break stops the for-each right after the removal, so the changed list
     * is not iterated further. A group left empty triggers a page-1 reload so the grouping is
     * rebuilt. Any exception is logged and otherwise ignored.
     */
    @Override
    public void delSuccess(String mDel_update_msgId) {
        ToastUtils.show(R.string.del_success);
        try {
            for (int i = 0; i < mMsgItemDatas.size(); i++) {

                for (DevMsgInfo dev : mMsgItemDatas.get(i)) {
                    if (dev.getMsgId().equals(mDel_update_msgId)) {
                        mMsgItemDatas.get(i).remove(dev);
                        if (mMsgData.contains(dev)) {
                            mMsgData.remove(dev);
                        }
                        break;
                    }
                }
                if (mMsgItemDatas.get(i).size() <= 0) {
                    mPresenter.getWarnMsg(PreferencesHelper.getInstance().getUserId(), mCloudId, 1, mCurrentSelectDate);
                }
            }
            listItemCount();
            refreshList("success");
            if (mMsgData.size() <= 0) {
                noMessage();
            }
        } catch (Exception e) {
            ZimaLog.i("error msg : " + e.getMessage());
        }
    }

    /**
     * Opens the same date picker as the msg_selectDate button, with the same extras and request
     * code.
     */
    @Override
    public void handerDataClick(TextView hearDateView) {
        //打开日期选择修改日期
        Intent intent = new Intent(this, DateSelectActivity.class);
        //当前选择的日期
        intent.putExtra("currentDate", mCurrentSelectDate);
        intent.putExtra("type", 2);
        intent.putExtra("cloudId", mCloudId);
        IntentUtil.startActivityForResult(this, intent, 3031);
    }

    //给列表设置左滑删除菜单，标题行不显示菜单
    private void setSwipeMenuListViewSetting(SwipeMenuListView swipeMenuListView) {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(final SwipeMenu menu, int position, String state) {
                // The first group whose running total exceeds position holds the row. It gets a
                // delete item unless it is row 0 or equals the previous group's total, both header
                // rows. With {3, 7}: row 5 passes group 0, lands in group 1 and is not 3, so it
                // gets a menu; row 3 lands in group 1 but equals 3, so it gets none.
                for (int i = 0; i < mItemSize.length; i++) {
                    if (position < mItemSize[i] && position != 0 && position != mItemSize[i == 0 ? 0 : i - 1]) {
                        SwipeMenuItem openItem = new SwipeMenuItem(
                                DevMsgNotifyActivity.this);
                        openItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                                0x3F, 0x25)));
                        openItem.setWidth(ZimaUtils.dip2px(DevMsgNotifyActivity.this, 90));
                        openItem.setTitle(getString(R.string.del));
                        openItem.setTitleColor(Color.WHITE);
                        openItem.setTitleSize(18);
                        openItem.setTag("del");
                        menu.addMenuItem(openItem);
                        break;
                    }
                    if (position < mItemSize[i]) {
                        // a header row ends the search: later groups must not match it
                        break;
                    }
                }

            }
        };
        swipeMenuListView.setMenuCreator(creator);

        // 点击回调
        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, final String msgId, String type) {
                switch (type) {
                    case "del":
                        if (mTitleDate.size() == 0) {

                        }
                        mPresenter.delMsg(msgId);
                        ZimaLog.e("DevMsgAc : del : ac");
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

    }

    //用来算标题日期的显示个数
    private void listItemCount() {
        // Each entry is the running total up to and including its group, plus one header row per
        // group: sizes 2, 3, 1 give {3, 7, 9}. It must run after addMsgForDate so the array
        // matches the current groups.
        mItemSize = new int[mMsgItemDatas.size()];
        for (int i = 0; i < mMsgItemDatas.size(); i++) {
            if (i == 0) {
                mItemSize[i] = mMsgItemDatas.get(i).size() + 1;
            } else {
                mItemSize[i] = mMsgItemDatas.get(i).size() + mItemSize[i - 1] + 1;
            }
        }
    }

    @Override
    public void refreshFail() {
        super.refreshFail();
        refreshList("fail");
    }

    //没有数据，显示界面处理
    private void noMessage() {
        //标题日期列表清空
        mTitleDate.clear();
        mMsgItemDatas.clear();

        // The network-error text stays hidden here; refreshList shows it instead when a fetch
        // fails with nothing loaded.
        prlNomsg.setVisibility(View.VISIBLE);
        pllData.setVisibility(View.GONE);
        notmsgImg.setVisibility(View.VISIBLE);
        notmsgImg.setImageResource(R.mipmap.devmsg_notfind);
        notmsgText.setVisibility(View.VISIBLE);
        notmsgNetworkerror.setVisibility(View.INVISIBLE);
    }

    //处理数据，把相同日期的放在一个标题头下面
    private void addMsgForDate(List<DevMsgInfo> message) throws ParseException {
        //获取这次加载到的第一条数据的时间
        ArrayList<DevMsgInfo> itemData = new ArrayList<>();
        // The first remaining message's day becomes the next header. Every message of that day is
        // moved, in list order, out of message into one group, and the method recurses on the
        // rest. Groups follow the order of first appearance: days A, B, A give [A, A] then [B].
        // The argument is empty on return, and callers pass only non-empty lists since get(0)
        // would fail otherwise.
        DevMsgInfo msgInfo = message.get(0);
        //字符串转换成日期
        SimpleDateFormat formatFrom = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        Date date = formatFrom.parse(msgInfo.getTimestamp());
        SimpleDateFormat formatTo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dataStr = formatTo.format(date).split(" ")[0];
        String currentData = dataStr;
        mTitleDate.add(currentData);
        for (int i = 0; i < message.size(); i++) {
            DevMsgInfo msgInfo1 = message.get(i);
            //字符串转换成日期
            date = formatFrom.parse(msgInfo1.getTimestamp());
            SimpleDateFormat formatTo1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            String format = formatTo1.format(date);
            dataStr = format.split(" ")[0];
            if (currentData.equals(dataStr)) {
                // Each grouped message is stamped with this activity's cloud id, its re-formatted
                // timestamp and its header date before the adapter sees it.
                msgInfo1.setCloudId(mCloudId);
                msgInfo1.setTimestamp(format);
                msgInfo1.setTitleDate(dataStr);
                itemData.add(msgInfo1);
                // Removing the current element and stepping i back keeps the loop from skipping
                // the element that shifts into index i.
                message.remove(msgInfo1);
                i--;
            }
        }
        mMsgItemDatas.add(itemData);
        if (message.size() > 0) {
            // Recursion depth equals the number of distinct days in the list.
            addMsgForDate(message);
        }
    }

    /**
     * Any argument other than "success" takes the failure branch. After either branch the footer
     * shows load progress when mFooterHide is set; otherwise it hides the progress when data
     * exists and the whole footer when it does not.
     */
    private void refreshList(String success) {
        mAdapter.notifyDataSetChanged();
        if (success.equals("success")) {
            phlList.onPullRefreshOver();
            prlNomsg.setVisibility(View.GONE);
            notmsgNetworkerror.setVisibility(View.GONE);
        } else {
            phlList.onPullRefreshFail();
            // Only a failure with nothing loaded swaps to the network-error view; a failure with
            // data keeps the list.
            if (mMsgData != null && mMsgData.size() == 0) {
                notmsgNetworkerror.setVisibility(View.VISIBLE);
                notmsgText.setVisibility(View.INVISIBLE);
                notmsgImg.setVisibility(View.VISIBLE);
                notmsgImg.setImageResource(R.mipmap.devmsg_notfind);
            }
        }
        phlList.onPullDownRefreshComplete();
        phlList.onPullUpRefreshComplete();
        if (mFooterHide) {
            phlList.setHasMoreData(true);
            phlList.setProgressIsShow();
        } else {
            phlList.setHasMoreData(false);
            if (mMsgData.size() > 0) {
                phlList.setProgressIsHide();
            } else {
                phlList.setFooterAllHide();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 19 is handled. Its selectDate becomes the current date, merged data is
        // cleared and paging restarts at page 1 for that date.
        switch (resultCode) {
            case 19:
                String selectDate = data.getStringExtra("selectDate");
                mMsgData.clear();
                mCurrentSelectDate = selectDate;
                showProgress();
                mPage = 1;
                mPresenter.getWarnMsg(PreferencesHelper.getInstance().getUserId(), mCloudId, mPage, selectDate);
                break;
        }
    }
}
