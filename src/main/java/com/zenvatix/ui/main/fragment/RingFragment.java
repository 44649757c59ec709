/*
 * Shows the user's device list, lets rows be swapped by dragging, and opens detail, sharing,
 * message and add-device screens from it. The presenter created in initInject does the loading and
 * calls back into the View methods here (showDevice, saveDevMsgUnread, showShareDevMsg,
 * refreshFail, refershNet). Those callbacks update the static Devs list, the unread-count map and
 * the pull-to-refresh widget. EventBus messages handled on the main thread trigger reloads or
 * redraws, and extras on the host activity's intent can open a message screen during setup.
 * Because Devs is static, its contents outlive this fragment instance, and it is null after a load
 * that returns no devices.
 */
package com.zenvatix.ui.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sylato.util.PreferenceUtil;

import com.bean.MessageBean;
import com.zenvatix.R;
import com.zenvatix.base.BaseFragment;
import com.zenvatix.base.contract.main.RingFContract;
import com.zenvatix.model.bean.DevMsgInfo;
import com.zenvatix.model.bean.DeviceInfo;
import com.zenvatix.model.bean.UserInfo;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.presenter.main.RingFPresenter;
import com.zenvatix.ui.answer.PushMsgActivity;
import com.zenvatix.ui.main.adapter.RingFragmentAdapter;
import com.zenvatix.ui.mobell.activity.AddDevActivity;
import com.zenvatix.ui.mobell.activity.DevDevlopActivity;
import com.zenvatix.ui.mobell.activity.DevInfoLordActivity;
import com.zenvatix.ui.mobell.activity.DevInfoNoLordActivity;
import com.zenvatix.ui.mobell.activity.DevMsgActivity;
import com.zenvatix.ui.mobell.activity.DevShareActivity;
import com.zenvatix.ui.mobell.activity.DevShareMsgActivity;
import com.zenvatix.ui.mobell.activity.KnownActivity;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.PermissionUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.widget.percent.PercentRelativeLayout;
import com.zenvatix.widget.refreshheader.PullToRefreshBase;
import com.zenvatix.widget.refreshheader.PullToRefreshSwapListView;
import com.zenvatix.widget.swaplistview.SwapListView;
import com.zenvatix.widget.swaplistview.SwapListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RingFragment extends BaseFragment<RingFContract.Presenter> implements RingFContract.View {
    /**
     * Read once when the fragment object is created, so a later change in storage mount state is
     * not seen by onClick.
     */
    private String mStatus = Environment.getExternalStorageState();

    @BindView(R.id.actionbarEditorAdd_title)
    TextView tvTitle;
    @BindView(R.id.iv_get_message)
    ImageView ivRed;
    @BindView(R.id.zenvatix_devList)
    PullToRefreshSwapListView zenvatixDevList;
    @BindView(R.id.prl_noNet)
    PercentRelativeLayout noNet;
    @BindView(R.id.adddev)
    TextView addDev;
    /**
     * Public and static, so it is one list per process rather than per fragment. showDevice
     * refills it in place, or sets it to null when no devices come back, so readers must check for
     * null.
     */
    public static List<DeviceInfo> Devs;
    /**
     * Cloud id to unread count, filled by saveDevMsgUnread. Every adapter built here gets this
     * same map object, so entries added later are visible to the adapter on its next redraw.
     */
    private Map<String, String> mDevMsgUnreads = new HashMap<>();
    private List<DevMsgInfo> mDevMsgList;
    private SwapListView listView;
    private RingFragmentAdapter adapter;
    /**
     * Row index last opened through startNotLordUserAc or startLordUserAc; the deviceName event
     * renames the device at this index, and it stays 0 if no row has been opened.
     */
    private int position;

    @Override
    protected void initInject() {
        mPresenter = new RingFPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ring;
    }

    @Override
    protected void initEventAndData() {
        // Resets the stored hard-decode flag to false every time the view is set up.
        PreferenceUtil.getInstance().putBoolean("IS_HARDDECODE_CHECKED", false);
        if (PreferencesHelper.getInstance().isFirstInto()) {
            startActivity(new Intent(mContext, KnownActivity.class));
            mActivity.overridePendingTransition(0, 0);
        }
        PermissionUtil.judgeSDcradByFragment(mContext, this);
        showProgress();
        // A fresh list is made before the adapter below is built, so the adapter and showDevice
        // work on the same list object.
        Devs = new ArrayList<>();
        mPresenter.getDevices();
        mPresenter.getShareDevMsg();
        listView = zenvatixDevList.getRefreshableView();
        listView.setDivider(null);
        // A drag that swaps two rows passes both indexes to the presenter; Devs is not reordered
        // here.
        listView.setSwapListener(new SwapListener() {
            @Override
            public void updateSwap(int indexOne, int indexTwo) {
                mPresenter.updataSwap(indexOne, indexTwo);
            }
        });
        // Only pulling down reloads devices; the pull-up callback does nothing.
        zenvatixDevList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<SwapListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<SwapListView> refreshView) {
                mPresenter.getDevices();

            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<SwapListView> refreshView) {

            }
        });
        adapter = new RingFragmentAdapter(mContext,Devs,mDevMsgUnreads,R.layout.item_home,1,listView,mPresenter);
        listView.setAdapter(adapter);
        // Nothing here clears the host activity's extras, so the matching screen opens again each
        // time this view is set up from the same intent.
        notifyTypeJump();
    }

    @Override
    public void onResume() {
        super.onResume();
        savePushIdAndDevName();
    }

    /**
     * For each device that has a doorbell, stores its doorbell id and its name, both keyed by the
     * device's cloud id. Devices without a doorbell are skipped, and a null or empty Devs does
     * nothing.
     */
    private void savePushIdAndDevName(){
        if (Devs!=null&&Devs.size()>0){
            for (int i = 0; i <Devs.size() ; i++) {
                    if (Devs.get(i).getDoorbell()!=null){
                        PreferencesHelper.getInstance().setPushDoorBellId(Devs.get(i).getCloudId(),Devs.get(i).getDoorbell().getDoorbellId());
                        PreferencesHelper.getInstance().setDevName(Devs.get(i).getCloudId(),Devs.get(i).getDeviceName());
                    }

            }
        }
    }
    /**
     * Acts on at most one extra, checked in the order share_msg, vistors, bellmsg, and each key
     * must hold its own name as its value. For example, extras vistors="vistors" and cloudId="A"
     * open the visitor message screen for device A.
     */
    private void notifyTypeJump(){
        Bundle bundle = mActivity.getIntent().getExtras();
        if(bundle!=null){
            if(bundle.getString("share_msg")!=null && bundle.getString("share_msg").equals("share_msg")){
                IntentUtil.startActivity(0, mActivity,DevShareMsgActivity.class,null,null);
            }else if(bundle.getString("vistors")!=null && bundle.getString("vistors").equals("vistors")){
                Intent intent = new Intent(mActivity, DevMsgActivity.class);
                intent.putExtra("cloudId",bundle.getString("cloudId"));
                IntentUtil.startActivityAnim(mActivity,intent);
            }else if(bundle.getString("bellmsg")!=null && bundle.getString("bellmsg").equals("bellmsg")){
                Intent intent = new Intent(mActivity, PushMsgActivity.class);
                intent.putExtra("cloudId", bundle.getString("cloudId"));
                intent.putExtra("snapshotUrl", bundle.getString("snapshotUrl"));
                intent.putExtra("title", bundle.getString("title"));
                IntentUtil.startActivityAnim(mActivity,intent);
            }
        }
    }



    @Override
    public void showDevice(List<DeviceInfo> deviceList) {
        if (deviceList != null && deviceList.size() > 0) {
            ZimaLog.e("Dev List :"+deviceList.get(0).toString());
            // Unread counts are cleared first, so counts for removed devices do not linger and the
            // size check in saveDevMsgUnread counts only replies for this list.
            mDevMsgUnreads.clear();
            noNet.setVisibility(View.GONE);
            addDev.setVisibility(View.GONE);
            zenvatixDevList.setVisibility(View.VISIBLE);
            if (Devs==null){
                Devs = new ArrayList<>();
            }
            // Refilled in place rather than replaced, so the list object the adapter already holds
            // stays current.
            Devs.clear();
            Devs.addAll(deviceList);
            // Requested after Devs is filled; each reply arrives in saveDevMsgUnread.
            mPresenter.getDevMsgUnread();
            mPresenter.getSortDev(Devs);
            adapter = new RingFragmentAdapter(mContext,Devs, mDevMsgUnreads, R.layout.item_home,1,listView,mPresenter);
            listView.setAdapter(adapter);
            zenvatixDevList.onPullRefreshOver();
            zenvatixDevList.onPullDownRefreshComplete();
            zenvatixDevList.onPullUpRefreshComplete();
        } else {
            // An empty or null reply sets Devs to null, not to an empty list, and shows the
            // add-device prompt in place of the list.
            Devs = null;
            noNet.setVisibility(View.GONE);
            addDev.setVisibility(View.VISIBLE);
            zenvatixDevList.setVisibility(View.GONE);
            zenvatixDevList.onPullRefreshOver();
            zenvatixDevList.onPullDownRefreshComplete();
            zenvatixDevList.onPullUpRefreshComplete();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(MessageBean msg) {
        // Branches on the message type string; types not listed here are ignored.
        if (msg.getMsgType().equals("bellmsg")) {
            mPresenter.getDevMsgUnread();
        } else if (msg.getMsgType().equals("devmsg")) {
            showProgress();
            mPresenter.getShareDevMsg();
            mPresenter.getDevices();
            // Redraws from the current Devs; the reloaded list itself comes back through
            // showDevice.
            refreshList("success");
        } else if (msg.getMsgType().equals("deviceName")) {
            // Stores the value carried in the message's cloud-id field as the name of the row at
            // position, then rewrites the saved names.
            Devs.get(position).setDeviceName(msg.getCloundId());
            savePushIdAndDevName();
            refreshList("success");
        } else if (msg.getMsgType().equals("refresh")) {
            showProgress();
            mPresenter.getDevices();
        } else if (msg.getMsgType().equals("noitifi_data")) {
            if (adapter!=null) adapter.notifyDataSetChanged();
        }
    }
    /**
     * Does nothing if the adapter or list widget is null. Any type other than "success" marks the
     * pull as failed, and both pull directions are ended either way. An exception from
     * notifyDataSetChanged is printed and does not skip resetting the pull state.
     */
    private void refreshList(String type) {
        if (adapter == null||zenvatixDevList == null) return;
        try {
            adapter.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
        if (type.equals("success")) {
            zenvatixDevList.onPullRefreshOver();
        } else {
            zenvatixDevList.onPullRefreshFail();
        }
        zenvatixDevList.onPullDownRefreshComplete();
        zenvatixDevList.onPullUpRefreshComplete();
    }

    @Override
    public void refreshFail() {
        super.refreshFail();
        zenvatixDevList.onPullRefreshFail();
        zenvatixDevList.onPullDownRefreshComplete();
        zenvatixDevList.onPullUpRefreshComplete();
    }

    @Override
    public void saveDevMsgUnread(ResponseData responseData) {
        // A cloud id seen again overwrites its entry without growing the map, so duplicate replies
        // do not count toward the rebuild below.
        mDevMsgUnreads.put(responseData.getCloudId(), responseData.getUread());
        // The adapter is rebuilt only once every device has a count. For example, with 3 devices,
        // the third distinct cloud id triggers the rebuild.
        if (mDevMsgUnreads.size() == Devs.size()) {
            adapter = new RingFragmentAdapter(mContext,Devs, mDevMsgUnreads, R.layout.item_home,1,listView,mPresenter);
            listView.setAdapter(adapter);
        }
    }

    @Override
    public void showShareDevMsg(List<DevMsgInfo> messageList) {
        hideProgress();
        mDevMsgList = messageList;
        // The red dot shows only when at least one share message exists; the list is kept for the
        // share-message screen opened from onClick.
        if (messageList != null && messageList.size() > 0) {
            ivRed.setVisibility(View.VISIBLE);
        } else {
            ivRed.setVisibility(View.GONE);
        }
    }

    @Override
    public void setDevFwdnd(int position, int finalOpen) {
        // Stored as text, so finalOpen 1 becomes "1" on the device at that row.
        Devs.get(position).setFwdnd(String.valueOf(finalOpen));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void startNotLordUserAc(DeviceInfo devInfo, int position) {
        // Remembered so a later deviceName event renames this row.
        this.position = position;
        Intent intent = new Intent(mContext, DevInfoNoLordActivity.class);
        intent.putExtra("devInfo",devInfo);
        IntentUtil.startActivityAnim(mActivity,intent);
    }

    @Override
    public void startLordUserAc(DeviceInfo devInfo, int position) {
        this.position = position;
        Intent intent = new Intent(mContext, DevInfoLordActivity.class);
        intent.putExtra("devInfo",devInfo);
        // Only the owner screen also receives the row position.
        intent.putExtra("position",position);
        IntentUtil.startActivityAnim(mActivity,intent);
    }

    @Override
    public void reFreshShareUser(List<UserInfo> userList,DeviceInfo deviceInfo) {
        Intent intent = new Intent(mActivity, DevShareActivity.class);
        intent.putExtra("userInfoList", (Serializable) userList);
        intent.putExtra("devInfo",deviceInfo);
        IntentUtil.startActivityAnim(mActivity,intent);
    }

    @Override
    public void startActivity(DeviceInfo devInfo) {
        Intent intent = new Intent(mActivity, DevDevlopActivity.class);
        // The "cloudId" extra carries the doorbell id, not the device's cloud id, so devInfo must
        // have a doorbell.
        intent.putExtra("cloudId", devInfo.getDoorbell().getDoorbellId());
        intent.putExtra("devName", devInfo.getDeviceName());
        IntentUtil.startActivityAnim(mActivity,intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @OnClick({R.id.actionbarEditorAdd_add,R.id.iv_share_message,R.id.prl_noNet})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.actionbarEditorAdd_add:
                // The add-device screen opens on both paths. Because && short-circuits, camera
                // permission is checked only when storage is mounted. If either test fails, a
                // toast also reports the missing camera permission.
                if (mStatus.equals(Environment.MEDIA_MOUNTED) && PermissionUtil.judgeCameraByFragment(mContext, this)) {
                    IntentUtil.startActivity(0, mActivity,AddDevActivity.class,null,null);
                } else {
                    IntentUtil.startActivity(0, mActivity,AddDevActivity.class,null,null);
                    ToastUtils.show(R.string.notcamerapermission);
                }
                break;
            case R.id.iv_share_message:
                Intent intent = new Intent(mActivity, DevShareMsgActivity.class);
                intent.putExtra("sharedevmsg", (Serializable) mDevMsgList);
                IntentUtil.startActivityAnim(mActivity,intent);
                break;
            case R.id.prl_noNet:
                // Tapping the no-network panel hides it, turns pull refresh back on after
                // refershNet turned it off, and reloads the devices.
                noNet.setVisibility(View.GONE);
                zenvatixDevList.setVisibility(View.VISIBLE);
                showProgress();
                zenvatixDevList.setPullRefreshEnabled(true);
                mPresenter.getDevices();
                break;
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void refershNet() {
        super.refershNet();
        // Swaps the list for the no-network panel and turns off pull refresh until the panel is
        // tapped.
        zenvatixDevList.setVisibility(View.GONE);
        noNet.setVisibility(View.VISIBLE);
        zenvatixDevList.setPullRefreshEnabled(false);
    }
}
