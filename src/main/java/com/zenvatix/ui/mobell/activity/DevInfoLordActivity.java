/*
 * Shows the settings screen for one device. The device and its list position come from the
 * launching Intent, and the device name becomes the screen title. Each time the screen resumes, it
 * asks the presenter for the share users. Menu clicks either open another screen with the device
 * data or call the presenter. The presenter answers through reFreshShareUser, startExplain and
 * delSuccess. mDevInfo must be set in initEventAndData before onResume or any click uses it.
 */
package com.zenvatix.ui.mobell.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bean.MessageBean;
import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mobell.DevInfoLordContract;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.model.bean.DevAddBean;
import com.zenvatix.model.bean.DeviceInfo;
import com.zenvatix.model.bean.UserInfo;
import com.zenvatix.presenter.mobell.DevInfoLordPresenter;
import com.zenvatix.util.DailogUtil;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.dailog.SweetAlertDialog;
import com.zenvatix.widget.percent.PercentRelativeLayout;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DevInfoLordActivity extends BaseActivity<DevInfoLordContract.Presenter> implements DevInfoLordContract.View {

    @BindView(R.id.devInfo_shareUsers)
    TextView devInfoShareUsers;
    @BindView(R.id.devInfo_devReset)
    PercentRelativeLayout devInfoDevReset;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * This is the Serializable "devInfo" extra. If it is absent, initEventAndData fails at
     * getDeviceName.
     */
    private DeviceInfo mDevInfo;
    /**
     * Stays null until the presenter first calls reFreshShareUser. The share and shift screens
     * receive whatever value it holds when they are opened, including null.
     */
    private List<UserInfo> userInfoList;
    /**
     * Set to -1 when the launching Intent has no "position" extra. It is only forwarded to
     * InstanceActivity and DevInfoMessageActivity.
     */
    private int position;

    @Override
    protected int getLayout() {
        return R.layout.activity_dev_info_lord;
    }

    @Override
    protected void initInject() {
        mPresenter = new DevInfoLordPresenter();
    }

    @Override
    protected void initEventAndData() {
        // Stores this activity in the shared map under the key "DevShiftActicity" before the base
        // setup runs. Any code reading that key gets this screen.
        MobellGloable.ACMAP.put("DevShiftActicity", this);

        super.initEventAndData();
        mDevInfo = (DeviceInfo) getIntent().getSerializableExtra("devInfo");
        position = getIntent().getIntExtra("position", -1);
        tvTitle.setText(mDevInfo.getDeviceName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first one. This means the share count is requested
        // again after returning from the share or shift screens.
        mPresenter.getShareUsers(mDevInfo.getCloudId());
    }

    @OnClick({R.id.iv_back, R.id.devInfo_message, R.id.devInfo_devShare, R.id.devInfo_devShift,
            R.id.devInfo_network, R.id.devInfo_devStorage, R.id.devInfo_devReset,
            R.id.devInfo_devDiagno, R.id.devInfo_study, R.id.devInfo_deldev})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.devInfo_network:
                // The progress indicator shown here is hidden in startExplain, which the presenter
                // calls when requestInstance produces a serial number.
                showProgress();
                mPresenter.requestInstance(mDevInfo);
                break;
            case R.id.devInfo_study:
                Intent intent = new Intent(this, InstanceActivity.class);
                DevAddBean devAddBean = new DevAddBean();
                devAddBean.setDevId(mDevInfo.getCloudId());
                devAddBean.setDevName(mDevInfo.getDeviceName());
                devAddBean.setDevType(mDevInfo.getDeviceType());
                // getDoorbell() must return non-null here, otherwise this click throws.
                devAddBean.setBellId(mDevInfo.getDoorbell().getDoorbellId());
                intent.putExtra("position", position);
                intent.putExtra("devInfo", mDevInfo);
                intent.putExtra("adddevbean", devAddBean);
                startActivity(intent);
                break;
            case R.id.devInfo_message:
                intent = new Intent(this, DevInfoMessageActivity.class);
                intent.putExtra("devInfo", mDevInfo);
                intent.putExtra("position", position);
                IntentUtil.startActivityAnim(this, intent);
                break;
            case R.id.devInfo_devDiagno:
                intent = new Intent(this, DevDiagnosticsActivity.class);
                intent.putExtra("cloudId", mDevInfo.getDoorbell().getDoorbellId());
                intent.putExtra("devName", mDevInfo.getDeviceName());
                IntentUtil.startActivityAnim(this, intent);
                break;
            case R.id.devInfo_devShare:
                intent = new Intent(this, DevShareActivity.class);
                // Casting the List to Serializable succeeds for null or for a list class that
                // implements Serializable. Any other list class throws a ClassCastException at
                // this cast.
                intent.putExtra("userInfoList", (Serializable) userInfoList);
                intent.putExtra("devInfo", mDevInfo);
                IntentUtil.startActivityAnim(this, intent);
                break;
            case R.id.devInfo_devStorage:
                intent = new Intent(this, StorageStyleActivity.class);
                intent.putExtra("devInfo", mDevInfo);
                IntentUtil.startActivityAnim(this,intent);
                break;
            case R.id.devInfo_devReset:
                DailogUtil.exitDialog(this, getString(R.string.recover),
                        getString(R.string.recover_msg),
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        });
                break;
            case R.id.devInfo_devShift:
                intent = new Intent(this, DevShiftActicity.class);
                intent.putExtra("userInfoList", (Serializable) userInfoList);
                intent.putExtra("devInfo", mDevInfo);
                IntentUtil.startActivityAnim(this, intent);
                break;
            case R.id.devInfo_deldev:
                DailogUtil.exitDialog(this, getString(R.string.areyousuredel),
                        getString(R.string.deldevinfohint),
                        new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // The delete request is sent only when the dialog is confirmed.
                                // The presenter then calls delSuccess to close this screen.
                                mPresenter.delDev(mDevInfo.getCloudId());
                                sDialog.dismiss();
                            }
                        });
                break;
            default:
                break;
        }
    }

    @Override
    public void reFreshShareUser(List<UserInfo> userList) {
        this.userInfoList = userList;
        ZimaUtils.masterOrder(userInfoList);
        if (userList != null) {
            devInfoShareUsers.setText(getString(R.string.yetshare) + " " + userList.size() + " " + getString(R.string.usercount));
        } else {
            devInfoShareUsers.setText(getString(R.string.devnotshare));
        }
    }

    @Override
    public void startExplain(String serialNo) {
        hideProgress();
        Intent intent = new Intent();
        DevAddBean devset = new DevAddBean();
        devset.setDevId(mDevInfo.getCloudId());
        devset.setMac(serialNo);
        devset.setTypeUrl(mDevInfo.getTypeUrl());
        devset.setDevName(mDevInfo.getDeviceName());
        devset.setDevType(mDevInfo.getDeviceType());
        devset.setIntentType("dev_info");
        intent.putExtra("adddevbean", devset);
        if (mDevInfo.getDeviceType().equals("LEDLIGHT_TEST")) {
            intent.setClass(DevInfoLordActivity.this, DevConfigHintActivity.class);
        } else {
            intent.setClass(DevInfoLordActivity.this, DevExplainActivity.class);
        }
        IntentUtil.startActivityAnim(DevInfoLordActivity.this, intent);
    }

    @Override
    public void delSuccess() {
        // Posts a MessageBean("refresh", "") on the default EventBus so subscribers can react to
        // the deletion, then closes this screen.
        EventBus.getDefault().post(new MessageBean("refresh", ""));
        finish();
    }
}
