/*
 * Lets the user type a device identifier, kept in mac, and look it up through ImportDevPresenter
 * before adding the device. A text watcher makes the confirm button clickable only while the
 * trimmed text is non-empty. A confirm click shows progress and calls getDevMsg, and the result
 * comes back through setDevInfo. setDevInfo packs that result and the typed mac into a DevAddBean
 * and opens DevConfigHintActivity, unless the response names a user who already bound the device.
 */
package com.zenvatix.ui.mobell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mobell.ImportDevContract;
import com.zenvatix.model.bean.DevAddBean;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.presenter.mobell.ImportDevPresenter;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaUtils;

/**
 * "导入设备" 页面
 */
public class ImportDevActivity extends BaseActivity<ImportDevContract.Presenter> implements ImportDevContract.View {


    @BindView(R.id.capture_devid)
    EditText captureDevid;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Overwritten on each confirm click and read later by setDevInfo, so the bean carries the most
     * recently submitted text.
     */
    private String mac;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZimaUtils.setFlagsTransparent(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_import_dev;
    }

    @Override
    protected void initInject() {
        mPresenter = new ImportDevPresenter();
        captureDevid.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty: "   " trims to length 0 and leaves the
                // button unclickable.
                int editLength = captureDevid.getText().toString().trim().length();
                if (editLength > 0) {
                    tvConfirm.setClickable(true);
                } else {
                    tvConfirm.setClickable(false);
                }
            }
        });
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();

    }

    @OnClick({R.id.iv_back, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_confirm:
                // Trimmed as in the watcher, so whitespace-only text is rejected here too, with no
                // progress shown and no request sent.
                mac = captureDevid.getText().toString().trim();
                if (!mac.equals("")) {
                    showProgress();
                    mPresenter.getDevMsg(mac);
                }
                break;
        }
    }


    @Override
    public void setDevInfo(ResponseData responseData) {
        // Progress is hidden first, so it is also gone on the early return below.
        hideProgress();
        DevAddBean devAddBean = new DevAddBean();
        devAddBean.setIntentType("add_dev_ac");
        devAddBean.setDevId(responseData.getCloudId());
        devAddBean.setMac(mac);
        devAddBean.setTypeUrl(responseData.getTypeUrl());
        devAddBean.setDevName(responseData.getDeviceName());
        devAddBean.setDevType(responseData.getDeviceType());
        // Integer.parseInt throws NumberFormatException unless status is a decimal integer string
        // such as "1".
        devAddBean.setStatus(Integer.parseInt(responseData.getStatus()));
        Intent intent = new Intent();
        // 新增设备，添加之前判断userName，如果不为空，说明已经绑定，返回
        if (responseData.getUserName() != null && responseData.getUserName().length() > 0) {
            ToastUtils.show(getString(R.string.other_user_add));
            return;
        }


        // Only reached when no user name came back; InstanceActivity later reads this bean under
        // the same "adddevbean" key.
        intent.setClass(this, DevConfigHintActivity.class);
        intent.putExtra("adddevbean", devAddBean);
        IntentUtil.startActivityAnim(this, intent);
    }
}
