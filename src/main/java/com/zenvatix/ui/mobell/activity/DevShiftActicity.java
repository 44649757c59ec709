/*
 * Screen that lists the users a device is shared with, for the device-shift flow. initEventAndData
 * reads the user list and device from the intent extras and drops users flagged 1 or 3. It then
 * shows the list, or a share button with a hint when no users remain. A pull-down refresh asks the
 * presenter for share users by the device's cloud id. The presenter answers through reFreshView,
 * which refills the same mData list the adapter holds, and through shiftSuccess once the shift is
 * done.
 */
package com.zenvatix.ui.mobell.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bean.MessageBean;
import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mobell.DevShiftContract;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.model.bean.DeviceInfo;
import com.zenvatix.model.bean.UserInfo;
import com.zenvatix.presenter.mobell.DevShiftPresenter;
import com.zenvatix.ui.main.fragment.RingFragment;
import com.zenvatix.ui.mobell.adapter.DevShiftAdapter;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.widget.refreshheader.PullToRefreshBase;
import com.zenvatix.widget.refreshheader.PullToRefreshListView;
import com.zenvatix.widget.swipemenulist.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DevShiftActicity extends BaseActivity<DevShiftContract.Presenter> implements DevShiftContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.shift_listview)
    PullToRefreshListView shiftListview;
    @BindView(R.id.shift_share)
    Button shiftShare;
    @BindView(R.id.shift_share_hint)
    TextView shiftShareHint;
    /**
     * Same list instance the adapter receives, so reFreshView refills it in place rather than
     * replacing it, and notifyDataSetChanged then shows the new rows.
     */
    private List<UserInfo> mData;
    private DevShiftAdapter mDevShareAdapter;
    private DeviceInfo mDevInfo;

    @Override
    protected void initInject() {
        mPresenter = new DevShiftPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dev_shift_acticity;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

        mData = (List<UserInfo>) getIntent().getSerializableExtra("userInfoList");
        mDevInfo = (DeviceInfo) getIntent().getSerializableExtra("devInfo");
        // delUser itself skips a null list, so a missing extra ends up as an empty list and shows
        // the share prompt.
        delUser();
        if (mData == null) {
            mData = new ArrayList<>();
        }
        // The choice is made on the filtered list: an extra of two users both flagged 3 leaves
        // zero rows and takes this branch.
        if (mData.size() == 0) {
            shiftShare.setVisibility(View.VISIBLE);
            shiftShareHint.setVisibility(View.VISIBLE);
            shiftListview.setVisibility(View.GONE);
        } else {
            shiftShare.setVisibility(View.GONE);
            shiftShareHint.setVisibility(View.GONE);
            shiftListview.setVisibility(View.VISIBLE);
        }
        tvTitle.setText(getString(R.string.devshift));
        // Pull-up loading is off and the footer hidden, so only the pull-down callback below does
        // any work.
        shiftListview.setPullLoadEnabled(false);
        shiftListview.setScrollLoadEnabled(true);
        shiftListview.setFooterHide();
        shiftListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPresenter.getShareUsers(mDevInfo.getCloudId());
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

            }
        });
        SwipeMenuListView listView = shiftListview.getmListView();
        listView.setDivider(new ColorDrawable(ContextCompat.getColor(this, R.color.ac_bg)));
        listView.setDividerHeight(1);
        // The adapter shares mData and receives the presenter and the device's cloud id; mDevInfo
        // must be non-null here because getCloudId is called on it.
        mDevShareAdapter = new DevShiftAdapter(this, mData, R.layout.item_share, 0, mDevInfo.getCloudId(), mPresenter);
        listView.setAdapter(mDevShareAdapter);

    }

    /**
     * 删掉flag为1或3的用户
     */
    private void delUser() {
        if (mData != null) {
            // Flags are compared as strings; each user in the list must have a non-null flag,
            // since equals is called on it.
            for (int i = 0; i < mData.size(); i++) {
                if (mData.get(i).getFlag().equals("1") || mData.get(i).getFlag().equals("3")) {
                    mData.remove(i);
                    // Removing while moving forward shifts the next user into index i, so i steps
                    // back to check that slot again. Example: flags [1,2,3] lose index 0, i
                    // returns to 0 and keeps 2, then index 1 holds 3 and is removed, leaving [2].
                    i--;
                }

            }
        }

    }

    @OnClick({R.id.iv_back, R.id.shift_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.shift_share:
                Intent intent = new Intent(this, DevShareActivity.class);
                intent.putExtra("devInfo", mDevInfo);
                // The share screen gets the same devInfo, and this screen closes so back does not
                // return to it.
                IntentUtil.startActivityAnim(this, intent);
                finish();
                break;
        }
    }


    /**
     * 刷新列表界面
     *
     * @param userList
     */
    @Override
    public void reFreshView(List<UserInfo> userList) {
        // A null list leaves the current rows unchanged.
        if (userList != null) {
            mData.clear();
            mData.addAll(userList);
            // New data passes the same flag filter as the initial extra before the adapter is told
            // to redraw.
            delUser();
            refreshList("success");
        }
    }

    /**
     * 刷新列表
     */
    private void refreshList(String type) {
        // Does nothing until initEventAndData has built the adapter, or once the list view field
        // has been unbound.
        if (mDevShareAdapter != null && shiftListview != null) {
            try {
                mDevShareAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mDevShareAdapter.notifyDataSetChanged();
            // Any type other than "success" marks the pull as failed; either way the pull-down
            // state is completed afterwards.
            if (type.equals("success")) {
                shiftListview.onPullRefreshOver();
            } else {
                shiftListview.onPullRefreshFail();
            }
            shiftListview.onPullDownRefreshComplete();
        }
    }

    @Override
    public void shiftSuccess() {
        // Needs an entry under "DevShiftActicity" in MobellGloable.ACMAP. After closing that
        // activity, the method removes this device from RingFragment.Devs and clears that static
        // field. It then posts a "refresh" MessageBean on the default EventBus, closes this screen
        // and toasts success.
        MobellGloable.ACMAP.get("DevShiftActicity").finish();
        RingFragment.Devs.remove(mDevInfo);
        RingFragment.Devs = null;
        EventBus.getDefault().post(new MessageBean("refresh", ""));
        finish();
        ToastUtils.show(getString(R.string.devshiftsuccess));

    }
}
