/*
 * Sets a password after a verified step, for sign-up and for other flows told apart by the type_ac
 * extra. The submit button checks that both fields match, then passes token, user name and
 * password to the presenter through registerCommit or setPsdCommit. The presenter answers through
 * switchTypeAc, which either logs in or closes the screen, and jumpToMain then opens the main
 * screen.
 */
package com.zenvatix.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.login.SetPwdContract;
import com.zenvatix.gloable.MobellApp;
import com.zenvatix.presenter.login.SetPwdPresenter;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.util.EdiTextUtil;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ToastUtils;

/**
 * 设置密码
 */
public class SetPwdActivity extends BaseActivity<SetPwdContract.Presenter> implements SetPwdContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.reset_et_pwd)
    EditText resetEtPwd;
    @BindView(R.id.reset_et_pwdtoo)
    EditText resetEtPwdtoo;
    @BindView(R.id.reset_btn_reset)
    Button resetBtnReset;
    /**
     * Flow type from the intent's type_ac extra. It must be present, because if it is null every
     * equals call on it throws.
     */
    private String typeAc;

    @Override
    protected void initInject() {
        mPresenter = new SetPwdPresenter(this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_set_pwd;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        typeAc = getIntent().getStringExtra("type_ac");
        // register_ac gets the register title; any other value, such as account_safe, gets the
        // set-password title.
        if (!typeAc.equals("register_ac")) {
            tvTitle.setText(getString(R.string.setpwd));
        } else {
            tvTitle.setText(getString(R.string.register));
        }
        resetBtnReset.setClickable(false);
        EdiTextUtil.checkPwd(resetEtPwd, resetEtPwdtoo, resetBtnReset, R.drawable.fast_login_bg_true, R.drawable.fast_login_bg_false);
    }

    @OnClick({R.id.iv_back, R.id.reset_btn_reset})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.reset_btn_reset:
                // On a mismatch the progress indicator is hidden at once; on a match it stays up
                // until jumpToMain hides it.
                showProgress();
                // The two fields are compared as typed, and the text of the first field is what
                // gets submitted.
                if (resetEtPwd.getText().toString().equals(resetEtPwdtoo.getText().toString())) {
                    if (typeAc.equals("register_ac")) {
                        // Both extras come from the starting intent, and RegisterActivity supplies
                        // them under these keys.
                        String validToken = getIntent().getExtras().getString("validToken");
                        String userName = getIntent().getExtras().getString("userName");
                        mPresenter.registerCommit(validToken, userName, resetEtPwd.getText().toString());
                    } else {
                        String validToken = getIntent().getExtras().getString("validToken");
                        String userName = getIntent().getExtras().getString("userName");
                        mPresenter.setPsdCommit(validToken, userName, resetEtPwd.getText().toString());
                    }
                } else {
                    hideProgress();
                    ToastUtils.show(getString(R.string.pwdatypism));
                }
                break;
        }
    }

    @Override
    public void startLoginAc(String userName, String pwd) {
        mPresenter.loginAc(userName, pwd);
    }

    @Override
    public void switchTypeAc(String userName, String pwd) {
        // account_safe only closes this screen; every other type, register_ac included, logs in
        // with the new credentials.
        if (!typeAc.equals("account_safe")) {
            startLoginAc(userName, pwd);
        } else {
            finish();
        }
    }

    @Override
    public void jumpToMain() {
        hideProgress();
        IntentUtil.startActivity(0, this, MainActivity.class, null, null);
        MobellApp.getInstance().removeAc();
    }
}
