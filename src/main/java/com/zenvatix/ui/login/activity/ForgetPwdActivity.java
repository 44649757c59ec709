/*
 * Runs the first step of a password reset by phone: choose a country, enter a number, request a
 * verification code, then submit the code. The country code is re-read from preferences in
 * onResume, so a choice made in CountryAreaActivity shows up on return. Clicks go to the
 * presenter, which calls back initVerifyBtn, startTimeCount, startSetpsdAc or startAccountLogin.
 * startSetpsdAc opens SetPwdActivity with the returned token and a user name built as code, dash,
 * number.
 */
package com.zenvatix.ui.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.login.ForgetPwdContract;
import com.zenvatix.gloable.MobellApp;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.presenter.login.ForgetPwdPresenter;
import com.zenvatix.util.EdiTextUtil;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.TimeCount;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.NotEmojiEditText;
import com.zenvatix.widget.percent.PercentLinearLayout;

/**
 * @description 忘记密码
 */

public class ForgetPwdActivity extends BaseActivity<ForgetPwdContract.Presenter> implements ForgetPwdContract.View {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_city_code)
    TextView tvCityCode;
    @BindView(R.id.pll_choose_city)
    PercentLinearLayout pllChooseCity;
    @BindView(R.id.forget_et_photo)
    NotEmojiEditText forgetEtPhoto;
    @BindView(R.id.forget_et_verify)
    NotEmojiEditText forgetEtVerify;
    @BindView(R.id.forget_btn_getverify)
    Button forgetBtnGetverify;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Holds the code with its leading plus as CountryAreaActivity stores it, for example "+86". It
     * is refreshed on every onResume.
     */
    private String countryCode;
    private PreferencesHelper mPreferencesHelper;
    /**
     * Set only when a code is requested, and read by startSetpsdAc to build the user name.
     */
    private String phone;

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initInject() {
        mPresenter = new ForgetPwdPresenter();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        // onResume reads this helper, so it has to be set before the screen resumes.
        mPreferencesHelper = PreferencesHelper.getInstance();
        // Next starts unclickable. The following call is given both input fields, the button, and
        // an enabled and a disabled background.
        btnNext.setClickable(false);
        tvTitle.setText(getString(R.string.forget_pwd));
        EdiTextUtil.checkVerify(forgetEtVerify, btnNext, forgetEtPhoto, R.drawable.fast_login_bg_true, R.drawable.fast_login_bg_false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        countryCode = mPreferencesHelper.getCountryCode();

        tvCityCode.setText(countryCode);
        // Only the exact tags "zh" and "zh-CN" show the Chinese name. This is the same rule
        // CountryAreaActivity uses when it saves only one of the two names.
        if (ZimaUtils.getLanguage().equals("zh") || ZimaUtils.getLanguage().equals("zh-CN")) {
            tvCity.setText(mPreferencesHelper.getCountryZh());
        } else {
            tvCity.setText(mPreferencesHelper.getCountryEN());
        }
    }


    @OnClick({R.id.iv_back, R.id.pll_choose_city, R.id.forget_btn_getverify, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.pll_choose_city:
                IntentUtil.startActivity(0, this, CountryAreaActivity.class, null, null);
                break;
            case R.id.forget_btn_getverify:
                // Disabled before the request so that it cannot be sent twice. initVerifyBtn is
                // the callback in this class that makes it clickable again.
                forgetBtnGetverify.setClickable(false);
                phone = forgetEtPhoto.getText().toString().trim();
                // The code and the number are passed separately here, whereas the btn_next branch
                // joins them.
                mPresenter.checkVer(countryCode, phone);
                break;
            case R.id.btn_next:
                String phone = forgetEtPhoto.getText().toString().trim();
                // The user name is code, dash, number, so "+86" and "1234" give "+86-1234".
                // LoginAccActivity gets the number back by keeping what follows the last dash. The
                // verification text is sent untrimmed, unlike the number.
                mPresenter.checkVerModfiy(countryCode + "-" + phone, forgetEtVerify.getText().toString());
                break;
        }
    }

    @Override
    public void startTimeCount() {
        // Counts 60000 ms in 1000 ms steps, which is sixty ticks, and is handed the request
        // button.
        TimeCount timeCount = new TimeCount(60000, 1000, forgetBtnGetverify);
        timeCount.start();
    }

    @Override
    public void initVerifyBtn() {
        forgetBtnGetverify.setClickable(true);
    }

    @Override
    public void startAccountLogin() {
        ToastUtils.show(getString(R.string.set_pwd_success));
        // The app-wide removeAc is called before LoginAccActivity is started, so the login screen
        // is opened after that clean-up.
        MobellApp.getInstance().removeAc();
        IntentUtil.startActivity(0, this, LoginAccActivity.class, null, null);
    }

    @Override
    public void startSetpsdAc(ResponseData responseData) {
        // The extras carry the token from the response, the flow marker "forget_ac", and the user
        // name in the same code-dash-number form that btn_next sends.
        Intent serviceIntent = new Intent(this, SetPwdActivity.class);
        serviceIntent.putExtra("validToken", responseData.getValidToken());
        serviceIntent.putExtra("type_ac", "forget_ac");
        // Uses the phone field captured when the code was requested, not the number currently in
        // the box.
        serviceIntent.putExtra("userName", countryCode+"-"+phone);
        IntentUtil.startActivityAnim(this, serviceIntent);
    }


}
