/*
 * Confirmation screen in the add-device flow that shows a DevAddBean's id, type and image, then
 * picks the next step from its status and device type. Status 0 with a normal device opens
 * DevConfigWifiActivity. Status 0 with an LEDLIGHT_TEST device asks the user to switch Wi-Fi;
 * through the isSettingBack flag, onResume then shows a follow-up dialog that either reopens Wi-Fi
 * settings or continues to DevNetConfigActivity. Any other status calls the presenter's
 * setDevMaster. setUserSuccess, a View callback from the contract, returns to MainActivity.
 */
package com.zenvatix.ui.mobell.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bean.MessageBean;
import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mobell.DevConfigHintContract;
import com.zenvatix.gloable.MobellApp;
import com.zenvatix.model.bean.DevAddBean;
import com.zenvatix.model.http.GlideHelper;
import com.zenvatix.presenter.mobell.DevConfigHintPresenter;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.util.DailogUtil;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.OpenAutoStartUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.widget.dailog.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

public class DevConfigHintActivity extends BaseActivity<DevConfigHintContract.Presenter> implements DevConfigHintContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.adddev_config_devid)
    TextView adddevConfigDevid;
    @BindView(R.id.adddev_config_devtype)
    TextView adddevConfigDevtype;
    @BindView(R.id.iv_dev_bg)
    ImageView ivDevBg;
    @BindView(R.id.adddev_config_devconfirm)
    Button adddevConfigDevconfirm;
    @BindView(R.id.tv_noLine)
    TextView tvNoLine;

    private DevAddBean mDevAddBean;
    /**
     * Set just before the user leaves to switch Wi-Fi, so that the next onResume shows the
     * follow-up dialog.
     */
    private boolean isSettingBack = false;


    @Override
    protected int getLayout() {
        return R.layout.activity_dev_config_hint;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText(getString(R.string.adddev));
        mDevAddBean = (DevAddBean) getIntent().getSerializableExtra("adddevbean");
        // Any device type other than LEDLIGHT_TEST gets the doorbell mipmap for both fallback
        // drawable arguments; the light type gets the light mipmap.
        if (!mDevAddBean.getDevType().equals("LEDLIGHT_TEST")) {
            GlideHelper.getInstance().loadImageViewLoding(this, mDevAddBean.getTypeUrl(), ivDevBg, R.mipmap.dev_doorbell, R.mipmap.dev_doorbell);
        } else {
            GlideHelper.getInstance().loadImageViewLoding(this, mDevAddBean.getTypeUrl(), ivDevBg, R.mipmap.mb_light, R.mipmap.mb_light);
        }
        adddevConfigDevid.setText(mDevAddBean.getDevId());
        adddevConfigDevtype.setText(mDevAddBean.getDevType());
        // Status 1 blanks the tvNoLine text; other statuses keep whatever text the view already
        // has.
        if (mDevAddBean.getStatus() == 1) {
            tvNoLine.setText("");
        }
    }

    @Override
    protected void initInject() {
        mPresenter = new DevConfigHintPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isSettingBack) {
            // Cleared before the dialog so it appears once per return; the cancel branch re-arms
            // it because it sends the user back to Wi-Fi settings.
            isSettingBack = false;
            DailogUtil.showStartAutoDialog(this, "温馨提示", "是否已切换网络", "否", "是的")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            isSettingBack = true;
                            OpenAutoStartUtil.startWIFIsetting(DevConfigHintActivity.this);
                            sweetAlertDialog.dismiss();
                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            // With no bean the tap does nothing and the dialog stays open;
                            // otherwise this screen finishes so that back does not return to it.
                            if (mDevAddBean != null) {
                                Intent intent = new Intent();
                                intent.setClass(DevConfigHintActivity.this, DevNetConfigActivity.class);
                                intent.putExtra("adddevbean", mDevAddBean);
                                IntentUtil.startActivityAnim(DevConfigHintActivity.this, intent);
                                sweetAlertDialog.dismiss();
                                finish();
                            }
                        }
                    });
        }
    }

    @OnClick({R.id.iv_back, R.id.adddev_config_devconfirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.adddev_config_devconfirm:
                // Status 0 takes the network-setup path; any other status skips network setup and
                // calls setDevMaster with the device id.
                if (mDevAddBean.getStatus() == 0) {
                    if (!mDevAddBean.getDevType().equals("LEDLIGHT_TEST")) {
                        Intent intent = new Intent(this, DevConfigWifiActivity.class);
                        intent.putExtra("adddevbean", mDevAddBean);
                        IntentUtil.startActivityAnim(this, intent);
                    } else {
                        // Armed before the dialog so that returning from the Wi-Fi switch triggers
                        // the follow-up prompt in onResume.
                        isSettingBack = true;
                        DailogUtil.ledNetDialog(this, "请切换智能灯WIFI: SAMRT_LIGHT");
                    }
                } else {
                    mPresenter.setDevMaster(mDevAddBean.getDevId());
                }
                break;
        }
    }

    @Override
    public void setUserSuccess() {
        // The refresh event is posted before MainActivity starts, and removeExcept then closes the
        // remaining screens, this one included.
        ToastUtils.show(getString(R.string.set_master_success));
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        // 发送消息
        EventBus.getDefault().post(new MessageBean("refresh",""));
        IntentUtil.startActivityAnim(this, intent);
        // 销毁除主界面以外所有界面
        MobellApp.getInstance().removeExcept(MainActivity.class);
    }
}
