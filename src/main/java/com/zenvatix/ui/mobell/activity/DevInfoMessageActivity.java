/*
 * Shows the details of the device passed in the "devInfo" intent extra and lets the user rename it
 * or start a firmware upgrade. initEventAndData fills the labels once from that DeviceInfo,
 * including the component versions parsed from the doorbell's version string. Each onResume asks
 * the presenter for upgrade info for the device type. The contract callback upDateRefersh stores
 * that info in upgrade and sets the version row, and the upgrade click needs it: until it arrives,
 * the click does nothing. Renaming goes through UpdateActivity and comes back via
 * onActivityResult.
 */
package com.zenvatix.ui.mobell.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mobell.DevInfoMessageContract;
import com.zenvatix.model.bean.DevUpGradeBean;
import com.zenvatix.model.bean.DevVerBean;
import com.zenvatix.model.bean.DeviceInfo;
import com.zenvatix.presenter.mobell.DevInfoMessagePresenter;
import com.zenvatix.ui.mine.activity.UpdateActivity;
import com.zenvatix.ui.mobell.fragment.DevupGradeFragment;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.JsonObjectUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.CircularProgress;
import com.zenvatix.widget.percent.PercentRelativeLayout;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DevInfoMessageActivity extends BaseActivity<DevInfoMessageContract.Presenter> implements DevInfoMessageContract.View {

    @BindView(R.id.progress)
    CircularProgress progress;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.devInfo_id)
    TextView devInfoId;
    @BindView(R.id.devInfo_devname)
    TextView devInfoDevname;
    @BindView(R.id.devInfo_updateDevName)
    PercentRelativeLayout devInfoUpdateDevName;
    @BindView(R.id.devInfo_version)
    ImageView devInfoVersion;
    @BindView(R.id.devInfo_upgrade)
    PercentRelativeLayout devInfoUpgrade;
    @BindView(R.id.devInfo_model_no)
    TextView dev_model;
    @BindView(R.id.devInfo_mcu_no)
    TextView dev_mcu;
    @BindView(R.id.devInfo_bell_no)
    TextView dev_bell;
    @BindView(R.id.devInfo_net_no)
    TextView dev_net;
    @BindView(R.id.devInfo_version_tv)
    TextView devInfoVersionTv;
    @BindView(R.id.devInfo_fish_no)
    TextView dev_fish;
    /**
     * Latest name returned by UpdateActivity; null until a rename comes back, after which it
     * replaces the intent's name as the text prefilled in the next rename.
     */
    private String result;
    /**
     * Upgrade info from the most recent upDateRefersh; while it is null the upgrade click is
     * ignored.
     */
    private DevUpGradeBean upgrade;
    private DeviceInfo mDevInfo;
    private int mPosition;
    /**
     * Doorbell component versions parsed from the device's JSON version string. It stays null when
     * the doorbell or its version string is missing or the parse yields null, and a null value
     * never counts as matching the server's versions.
     */
    private DevVerBean.DevVersionBean devVerBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_dev_info_message;
    }

    @Override
    protected void initInject() {
        mPresenter = new DevInfoMessagePresenter();
    }

    @Override
    protected void initEventAndData() {
        // The activity needs this extra: onResume and the click handlers use mDevInfo without a
        // null check.
        mDevInfo = (DeviceInfo) getIntent().getSerializableExtra("devInfo");
        mPosition = getIntent().getIntExtra("position", -1);
        tvTitle.setText(getString(R.string.devmsg));
        devInfoId.setText(mDevInfo.getCloudId());
        devInfoDevname.setText(mDevInfo.getDeviceName());
        dev_model.setText(mDevInfo.getDeviceType());
        if (mDevInfo.getDoorbell() != null  && !TextUtils.isEmpty(mDevInfo.getDoorbell().getDeviceVersion())) {
             // The doorbell version string holds a JSON object whose mobox, mobell_major and
             // mobell_minor values fill the network, bell and MCU labels.
             devVerBean = JsonObjectUtil.jsonToMap(mDevInfo.getDoorbell().getDeviceVersion());
            if (devVerBean != null) {
                dev_net.setText(devVerBean.getMobox());
                dev_bell.setText(devVerBean.getMobell_major());
                dev_mcu.setText(devVerBean.getMobell_minor());
            }
        }
        // The fisheye version is shown as its stored string, without parsing.
        if (mDevInfo.getFisheye() != null) {
            dev_fish.setText(mDevInfo.getFisheye().getDeviceVersion());
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the upgrade status is asked for again each time the user comes
        // back from another screen.
        mPresenter.getUpdate(mDevInfo.getDeviceType());
    }

    @OnClick({R.id.iv_back, R.id.devInfo_updateDevName, R.id.devInfo_upgrade})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.devInfo_updateDevName:
                Intent intent = new Intent(this, UpdateActivity.class);
                Bundle bun = new Bundle();
                bun.putString("style", "deviceName");
                bun.putString("cloudId", mDevInfo.getCloudId());
                // Prefill with the last returned name if there is one, so a second rename starts
                // from the current name rather than the one in the intent.
                if (result == null) {
                    bun.putString("showContent", mDevInfo.getDeviceName());
                } else {
                    bun.putString("showContent", result);
                }
                bun.putString("title", getString(R.string.updatedevname));
                bun.putString("inputhint", getString(R.string.inputdevname));
                bun.putString("sethint", getString(R.string.setdevnamehint));
                intent.putExtras(bun);
                // Request code 3033 is the one onActivityResult matches to apply the new name.
                IntentUtil.startActivityForResult(this, intent, 3033);
                break;
            case R.id.devInfo_upgrade:
                   // While ZimaUtils reports the device as updating, only a toast is shown, so a
                   // second upgrade can't be started.
                   if (!ZimaUtils.isUpdating(mDevInfo)) {
                // With no upgrade info yet, or no doorbell to upgrade, the click is ignored.
                if (upgrade == null || mDevInfo.getDoorbell() == null) {
                    break;
                }
                // If all three component versions equal the server's, there is nothing to install.
                // Any mismatch, or a null devVerBean, falls through to the upgrade dialog.
                // Example: mobox equal but mobell_minor differing opens the dialog.
                if (devVerBean != null && devVerBean.getMobell_major().equals(upgrade.getZenvatix().getMobell_major())&&devVerBean.getMobell_minor().equals(upgrade.getZenvatix().getMobell_minor())&&devVerBean.getMobox().equals(upgrade.getZenvatix().getMobox())) {
                    ToastUtils.show(R.string.checkupdate);
                    return;
                }
                // The dialog gets the upgrade bean, with any fisheye version that upDateRefersh
                // copied in, plus the doorbell and cloud ids.
                DevupGradeFragment fragment = DevupGradeFragment.newInstance(upgrade, mDevInfo.getDoorbell().getDoorbellId(),mDevInfo.getCloudId());
                fragment.setStyle(0, R.style.Dev_Dialog);
                fragment.show(getFragmentManager(), "devupGrade");
                    }else {
                       ToastUtils.show(getString(R.string.service_update));
                   }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // result is stored for any returned Intent, before the request code is checked.
            result = data.getExtras().getString("result");
            switch (requestCode) {
                case 3033:
                    // The title and the name label both show the new name.
                    tvTitle.setText(result);
                    devInfoDevname.setText(result);
                    break;
            }
        }
    }

    @Override
    public void upDateRefersh(DevUpGradeBean devUpgrade) {
        // Kept so a later upgrade click can compare against it and pass it to the dialog.
        this.upgrade = devUpgrade;
        //添加鱼眼版本号比较，
        if (mDevInfo != null && mDevInfo.getFisheye() != null && mDevInfo.getFisheye().getDeviceVersion() != null) {
            // Copies the fisheye firmware version into the upgrade bean so it travels with it to
            // the upgrade dialog.
            upgrade.setFishVer(mDevInfo.getFisheye().getDeviceVersion());
        }
        // Upgrade info has arrived, so the loading indicator is hidden.
        progress.setVisibility(View.GONE);
        if (!ZimaUtils.isUpdating(mDevInfo)) {
            // The same three-way version comparison as the click handler. Equal versions hide both
            // the update icon and the status text; any difference shows only the icon.
            if (devVerBean != null && devVerBean.getMobell_major().equals(devUpgrade.getZenvatix().getMobell_major())&&devVerBean.getMobell_minor().equals(devUpgrade.getZenvatix().getMobell_minor())&&devVerBean.getMobox().equals(devUpgrade.getZenvatix().getMobox())) {
                devInfoVersion.setVisibility(View.GONE);
                devInfoVersionTv.setVisibility(View.GONE);
            } else {
                devInfoVersion.setVisibility(View.VISIBLE);
                devInfoVersionTv.setVisibility(View.GONE);
            }
        } else {
            // During an update the icon is replaced by the updating text in a fixed colour.
            devInfoVersion.setVisibility(View.GONE);
            devInfoVersionTv.setVisibility(View.VISIBLE);
            devInfoVersionTv.setText(R.string.service_update);
            devInfoVersionTv.setTextColor(Color.parseColor("#099bff"));
        }

    }


    /**
     * EventBus delivers this on the main thread, so views can be changed directly. Only the String
     * "updating" has an effect: it puts the version row in the same updating state that
     * upDateRefersh sets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updating(String updating) {
        if (updating.equals("updating")) {
            devInfoVersion.setVisibility(View.GONE);
            devInfoVersionTv.setVisibility(View.VISIBLE);
            devInfoVersionTv.setText(R.string.service_update);
            devInfoVersionTv.setTextColor(Color.parseColor("#099bff"));
        }
    }

}
