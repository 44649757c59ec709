package com.zenvatix.ui.mobell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bean.MessageBean;
import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mobell.DevShareMsgContract;
import com.zenvatix.model.bean.DevMsgInfo;
import com.zenvatix.model.bean.NotifiBeanEvent;
import com.zenvatix.presenter.mobell.DevShareMsgPresenter;
import com.zenvatix.ui.mine.activity.UpdateActivity;
import com.zenvatix.ui.mobell.adapter.DevMsgShareAdapter;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.widget.percent.PercentRelativeLayout;
import com.zenvatix.widget.refreshheader.PullToRefreshBase;
import com.zenvatix.widget.refreshheader.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分享消息
 */

public class DevShareMsgActivity extends BaseActivity<DevShareMsgContract.Presenter> implements DevShareMsgContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.shareMsg_rv_devs)
    PullToRefreshListView shareMsgRvDevs;//设备分享
    @BindView(R.id.notmsg_img)
    ImageView notmsgImg;
    @BindView(R.id.notmsg_text)
    TextView notmsgText;
    @BindView(R.id.notmsg_prl)
    PercentRelativeLayout notmsgPrl;

    private DevMsgShareAdapter devMsgShareAdapter;
    /**
     * The adapter is built with this instance, so refreshes clear and refill it in place instead
     * of assigning a new list.
     */
    private List<DevMsgInfo> mList;

    @Override
    protected void initInject() {
        mPresenter = new DevShareMsgPresenter();
        mList = new ArrayList<>();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dev_share_msg;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        tvTitle.setText(getString(R.string.sharemsg));
        // The pull-up handler below is empty, so only pull-down reloads the records.
        shareMsgRvDevs.setFooterHide();
        mPresenter.getShareDevRecord();
        shareMsgRvDevs.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The list is emptied before the reload and stays empty until refershView fills it
                // again.
                if (mList != null) {
                    mList.clear();
                }
                mPresenter.getShareDevRecord();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        ListView listView = shareMsgRvDevs.getRefreshableView();
        listView.setDivider(null);//去除ListView分割线
        devMsgShareAdapter = new DevMsgShareAdapter(this, mList, R.layout.item_sharemsg, 0, mPresenter);
        listView.setAdapter(devMsgShareAdapter);

    }

    /**
     * 退出
     */
    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

    /**
     * 刷新界面
     *
     * @param messageList
     */
    @Override
    public void refershView(List<DevMsgInfo> messageList) {
        // A null or empty result shows the no-message layout and hides the list. Any records do
        // the opposite.
        if (messageList != null && messageList.size() > 0) {
            if (mList != null) {
                mList.clear();
                mList.addAll(messageList);
            }
            notmsgPrl.setVisibility(View.GONE);
            shareMsgRvDevs.setVisibility(View.VISIBLE);
        } else {
            if (mList != null) {
                mList.clear();
            }
            notmsgPrl.setVisibility(View.VISIBLE);
            shareMsgRvDevs.setVisibility(View.GONE);
        }
        // Runs in both branches so the adapter sees the cleared or refilled list, and the
        // pull-down spinner stops either way.
        devMsgShareAdapter.notifyDataSetChanged();
        shareMsgRvDevs.onPullRefreshOver();
        shareMsgRvDevs.onPullDownRefreshComplete();

    }

    /**
     * 设备接受后去修改设备名称
     *
     * @param cloudId
     */
    @Override
    public void acceptDev(String cloudId) {
        Intent intent = new Intent(this, UpdateActivity.class);
        Bundle bun = new Bundle();
        bun.putString("style", "deviceName");
        bun.putString("showContent", "");
        // cloudId identifies the accepted device whose name the rename screen edits.
        bun.putString("cloudId", cloudId);
        bun.putString("title", getString(R.string.updatedevname));
        bun.putString("inputhint", getString(R.string.inputdevname));
        bun.putString("sethint", getString(R.string.setdevnamehint));
        intent.putExtra("from", "addDev");
        intent.putExtras(bun);
        IntentUtil.startActivityForResult(this, intent, 1);
        // This screen closes as soon as the rename screen has been started.
        finish();
    }

    /**
     * 拒绝设备刷新
     */
    @Override
    public void refuseDev() {
        // Reloads the share records after a refusal.
        mPresenter.getShareDevRecord();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Posted on every stop, including when the screen only moves to the background, not just
        // when it closes.
        EventBus.getDefault().post(new MessageBean("devmsg", ""));
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(NotifiBeanEvent msg) {
        // Only share notifications trigger a reload. msgType must be non-null here, while
        // msgNotice is checked. Other events on the bus are ignored.
        if (msg != null && msg.getMsgType().equals("devmsgnotifi") && msg.getMsgNotice() != null && msg.getMsgNotice().equals("shareMessage")) {
            if (mPresenter != null) {
                mPresenter.getShareDevRecord();
            }
        }
    }

    @Override
    public void refreshFail() {
        super.refreshFail();
    }
}
