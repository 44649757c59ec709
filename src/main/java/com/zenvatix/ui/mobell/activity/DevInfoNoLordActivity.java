/*
 * Shows a device shared by another user, whose name comes from getUserName(), along with the
 * device's model and component firmware versions. It also offers renaming and deletion. Data is
 * read once from the "devInfo" intent extra in initEventAndData. Renaming goes through
 * UpdateActivity and comes back via onActivityResult. Deletion asks for confirmation, calls the
 * presenter, and only in delSuccess broadcasts a refresh event and closes the screen.
 */
package com.zenvatix.ui.mobell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bean.MessageBean;
import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mobell.DevInfoNoLordContract;
import com.zenvatix.model.bean.DevVerBean;
import com.zenvatix.model.bean.DeviceInfo;
import com.zenvatix.presenter.mobell.DevInfoNoLordPresenter;
import com.zenvatix.ui.mine.activity.UpdateActivity;
import com.zenvatix.util.DailogUtil;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.JsonObjectUtil;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.dailog.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

public class DevInfoNoLordActivity extends BaseActivity<DevInfoNoLordContract.Presenter> implements DevInfoNoLordContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.devshare_Name)
    TextView devshareName;
    @BindView(R.id.devInfo_devname)
    TextView devInfoDevname;
    @BindView(R.id.devInfo_devname_model)
    TextView devModel;
    @BindView(R.id.devInfo_devname_mcu)
    TextView devMcu;
    @BindView(R.id.devInfo_devname_bell)
    TextView devBell;
    @BindView(R.id.devInfo_devname_fish)
    TextView devFish;
    @BindView(R.id.devInfo_devname_work)
    TextView devNet;
    /**
     * Device passed in by the caller; when it is null, no labels are filled.
     */
    private DeviceInfo mDevInfo;
    /**
     * Latest name returned from UpdateActivity, used to prefill the next rename; null until one
     * comes back.
     */
    private String result;

    @Override
    protected void initInject() {
        mPresenter = new DevInfoNoLordPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dev_info_no_lord;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mDevInfo = (DeviceInfo) getIntent().getSerializableExtra("devInfo");
        if (mDevInfo != null) {
            tvTitle.setText(mDevInfo.getDeviceName());
            // Chinese locales ("zh" or "zh-CN") build the line as prefix, user name, suffix. Other
            // locales put a single prefix before the name, because the word order differs.
            String language = ZimaUtils.getLanguage();
            if (language.equals("zh") || language.equals("zh-CN")) {
                devshareName.setText(getString(R.string.come) + mDevInfo.getUserName() + getString(R.string.fenxiang_));
            } else {
                devshareName.setText(getString(R.string.shareform) + mDevInfo.getUserName());
            }
            devModel.setText(mDevInfo.getDeviceType());
            if (mDevInfo.getDoorbell()!= null && !TextUtils.isEmpty(mDevInfo.getDoorbell().getDeviceVersion())) {
                // Parsed into a local here, since this screen offers no upgrade and needs no later
                // version comparison.
                DevVerBean.DevVersionBean devVerBean = JsonObjectUtil.jsonToMap(mDevInfo.getDoorbell().getDeviceVersion());
                if (devVerBean != null) {
                    devNet.setText(devVerBean.getMobox());
                    devBell.setText(devVerBean.getMobell_major());
                    devMcu.setText(devVerBean.getMobell_minor());
                }
            }
            if (mDevInfo.getFisheye() != null) {
                // The fisheye version is shown as its raw string.
                devFish.setText(mDevInfo.getFisheye().getDeviceVersion());
            }
            devInfoDevname.setText(mDevInfo.getDeviceName());
        }
    }

    @OnClick({R.id.iv_back, R.id.devInfo_updateDevName, R.id.devInfo_delDev})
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
                // Prefill uses the last returned name if there is one, otherwise the name from the
                // intent.
                if (result == null) {
                    bun.putString("showContent", mDevInfo.getDeviceName());
                } else {
                    bun.putString("showContent", result);
                }
                bun.putString("title", getString(R.string.updatedevname));
                bun.putString("inputhint", getString(R.string.inputdevname));
                bun.putString("sethint", getString(R.string.setdevnamehint));
                // Adds a "from" extra of "addDev", which UpdateActivity receives alongside the
                // bundle.
                intent.putExtra("from", "addDev");
                intent.putExtras(bun);
                // Request code 3033 is the one onActivityResult matches to apply the new name.
                IntentUtil.startActivityForResult(this, intent, 3033);
                break;
            case R.id.devInfo_delDev:
                // Deletion runs only after the user confirms in the dialog; the screen isn't
                // closed here but in delSuccess.
                DailogUtil.exitDialog(this, getString(R.string.areyousuredel), getString(R.string.deldevinfohint), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        mPresenter.delDev(mDevInfo.getCloudId());
                        sDialog.dismiss();
                    }
                });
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
                    tvTitle.setText(result);
                    devInfoDevname.setText(result);
                    break;
            }
        }
    }

    @Override
    public void delSuccess() {
        // Posts a MessageBean carrying "refresh" so subscribers can reload, then closes this
        // screen.
        EventBus.getDefault().post(new MessageBean("refresh", ""));
        finish();
    }
}
