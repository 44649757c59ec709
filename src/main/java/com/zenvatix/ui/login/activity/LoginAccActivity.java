/*
 * Login screen for a phone number and password. It shows the last saved user name, country and
 * avatar, and links to country choice, registration, password reset and code login. onResume
 * reloads all saved values, so changes made on other screens appear on return. Logging in disables
 * the button and hands the code, number and password to the presenter. The presenter answers
 * through jumpToMain, or through refreshFail, which re-enables the button. The back key calls
 * removeAc instead of the default handling.
 */
package com.zenvatix.ui.login.activity;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.login.LoginAccContract;
import com.zenvatix.gloable.MobellApp;
import com.zenvatix.model.http.GlideHelper;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.presenter.login.LoginAccPresenter;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.util.EdiTextUtil;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.StatusBarUtils;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.NotEmojiEditText;
import com.zenvatix.widget.RoundCornerImageView;
import com.zenvatix.widget.percent.PercentLinearLayout;

/**
 * @description 登录界面（账号）
 */

public class LoginAccActivity extends BaseActivity<LoginAccContract.Presenter> implements LoginAccContract.View {


    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_city_code)
    TextView tvCityCode;
    @BindView(R.id.pll_choose_city)
    PercentLinearLayout pllChooseCity;
    @BindView(R.id.account_et_photo)
    NotEmojiEditText accountEtPhoto;
    @BindView(R.id.account_et_verify)
    EditText accountEtVerify;
    @BindView(R.id.iv_eyes)
    ImageView ivEyes;
    @BindView(R.id._btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_account_login)
    TextView tvAccountLogin;
    @BindView(R.id.account_iv_avatar)
    RoundCornerImageView accountIvAvatar;

    private PreferencesHelper mPreferencesHelper;
    private String countryCode;
    /**
     * False by default. Each tap on the eye icon flips it and switches the password field's
     * transformation along with it.
     */
    private boolean inVisPwd;


    @Override
    protected int getLayout() {
        return R.layout.activity_login_acc;
    }

    @Override
    protected void initInject() {
        mPresenter = new LoginAccPresenter(this);
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.action_bar_color);
        super.initEventAndData();
        mPreferencesHelper = PreferencesHelper.getInstance();
        // Given the number and password fields, the login button and two background images.
        EdiTextUtil.checkAccountPhone(accountEtPhoto, accountEtVerify, btnLogin, R.mipmap.nomal_btn, R.mipmap.press_btn);
        //登出的消息提示
        if (mPreferencesHelper.getLoginOutMessage() != null && mPreferencesHelper.getLoginOutMessage().equals("LogoutMessage")) {
            Intent settingIntent = new Intent(this, LoginOutActivity.class);
            settingIntent.putExtra("showContent", "LogoutMessage");
            settingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(settingIntent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        String phone = mPreferencesHelper.getUserName();
        if (phone != null) {
            // The saved user name has the form code, dash, number. Keeping what follows the last
            // dash gives the number, so "+86-1234" becomes "1234". A name with no dash stays
            // whole, because lastIndexOf returns -1 and the substring starts at 0.
            phone = phone.substring(phone.lastIndexOf("-") + 1, phone.length());
        }
        String path = mPreferencesHelper.getHeadPicturePath();
        countryCode = mPreferencesHelper.getCountryCode();

        tvCityCode.setText(countryCode);
        // A name equal to "userName" after stripping is not copied into the field.
        if (phone != null && !phone.equals("userName"))
            accountEtPhoto.setText(phone);
        if (ZimaUtils.getLanguage().equals("zh") || ZimaUtils.getLanguage().equals("zh-CN")) {
            tvCity.setText(mPreferencesHelper.getCountryZh());
        } else {
            tvCity.setText(mPreferencesHelper.getCountryEN());
        }
        // The avatar loads only when the path differs from "headPicturePath". login_avatar is
        // passed for both image arguments.
        if (!path.equals("headPicturePath"))
            GlideHelper.getInstance().loadImageViewLoding(this, path,
                    accountIvAvatar, R.mipmap.login_avatar, R.mipmap.login_avatar);
    }


    @OnClick({R.id.pll_choose_city, R.id.iv_eyes, R.id.tv_register,
            R.id.tv_forget_pwd, R.id.tv_account_login, R.id._btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pll_choose_city://选择地区
                IntentUtil.startActivity(0, this,
                        CountryAreaActivity.class, null, null);
                break;
            case R.id.iv_eyes://闭眼
                // Showing the password uses HideReturnsTransformationMethod, which displays the
                // text as typed. Hiding it switches back to PasswordTransformationMethod.
                if (inVisPwd) {
                    inVisPwd = false;
                    ivEyes.setImageResource(R.mipmap.eyes_no_pwd);
                    accountEtVerify.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    inVisPwd = true;
                    ivEyes.setImageResource(R.mipmap.eyes_pwd);
                    accountEtVerify.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                break;
            case R.id.tv_register://注册
                IntentUtil.startActivity(0, this,
                        RegisterActivity.class, null, null);
                break;
            case R.id.tv_forget_pwd://忘记密码
                IntentUtil.startActivity(0, this,
                        ForgetPwdActivity.class, null, null);
                break;
            case R.id.tv_account_login://验证码登录
                // The code-login screen is started with 1 as the first argument, whereas the other
                // screens opened here use 0.
                IntentUtil.startActivity(1, this, LoginCodeActivity.class, null, null);
                break;
            case R.id._btn_login://登录
                String phone = accountEtPhoto.getText().toString().trim();
                // The password is not trimmed, so leading or trailing spaces are sent as part of
                // it, unlike the number.
                String pwd = accountEtVerify.getText().toString();
                // The button is disabled with the false background before the request. refreshFail
                // restores it, and jumpToMain leaves this screen.
                btnLogin.setClickable(false);
                btnLogin.setBackgroundResource(R.drawable.fast_login_bg_false);
                showProgress();
                mPresenter.loginAcc(countryCode, phone, pwd);
                break;
        }
    }

    @Override
    public void jumpToMain() {
        hideProgress();
        IntentUtil.startActivity(0, this, MainActivity.class, null, null);
        // Called after MainActivity has been started, so the main screen is launched first.
        MobellApp.getInstance().removeAc();//移除所有的activity
    }

    @Override
    public void refreshFail() {
        // The base handling runs first, and then the login button is made clickable again with the
        // true background.
        super.refreshFail();
        btnLogin.setClickable(true);
        btnLogin.setBackgroundResource(R.drawable.fast_login_bg_true);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed: removeAc is called and true is returned, so the default back
        // handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MobellApp.getInstance().removeAc();//移除所有的activity
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


}
