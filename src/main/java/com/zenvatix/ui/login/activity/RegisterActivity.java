/*
 * Drives the first step of sign-up. The user picks a region, enters a phone number and a
 * verification code, and the presenter checks them through checkPhoneAvailable and userCheckCode.
 * The presenter then calls back to start the resend countdown, re-enable the code button, or pass
 * a token to startSetPwdAc, which opens SetPwdActivity with the region-prefixed number. Region
 * code and phone number are kept in fields so that callback can rebuild the user name after the
 * check returns.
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
import com.zenvatix.base.contract.login.RegisterContract;
import com.zenvatix.h5.UserAgreementActivity;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.presenter.login.RegisterPresenter;
import com.zenvatix.util.EdiTextUtil;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.TimeCount;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.NotEmojiEditText;
import com.zenvatix.widget.percent.PercentLinearLayout;

public class RegisterActivity extends BaseActivity<RegisterContract.Presenter> implements RegisterContract.View {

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
    @BindView(R.id.register_et_photo)
    NotEmojiEditText registerEtPhoto;
    @BindView(R.id.register_et_verify)
    NotEmojiEditText registerEtVerify;
    @BindView(R.id.register_btn_getverify)
    Button registerBtnGetverify;
    @BindView(R.id.btn_next)
    Button btnRegister;

    private PreferencesHelper mPreferencesHelper;
    /**
     * Region code as last read from preferences in onResume; both presenter calls and the user
     * name sent onward use it.
     */
    private String countryCode;
    /**
     * Number from the latest button press; startSetPwdAc reads it only after the presenter
     * answers.
     */
    private String phone;

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initInject() {
        mPresenter = new RegisterPresenter();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        mPreferencesHelper = PreferencesHelper.getInstance();
        // Next starts unclickable, and nothing in this class sets it clickable again.
        btnRegister.setClickable(false);
        EdiTextUtil.checkVerify(registerEtVerify, btnRegister, registerEtPhoto, R.drawable.fast_login_bg_true, R.drawable.fast_login_bg_false);
        tvTitle.setText(getString(R.string.register));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once, so a region stored in preferences while another
        // screen was on top shows when the user returns.
        countryCode = mPreferencesHelper.getCountryCode();
        tvCityCode.setText(countryCode);
        // Only the exact strings "zh" and "zh-CN" choose getCountryZh; "zh-TW" or "en" both fall
        // to getCountryEN.
        if (ZimaUtils.getLanguage().equals("zh") || ZimaUtils.getLanguage().equals("zh-CN")) {
            tvCity.setText(mPreferencesHelper.getCountryZh());
        } else {
            tvCity.setText(mPreferencesHelper.getCountryEN());
        }
    }

    @OnClick({R.id.iv_back, R.id.pll_choose_city, R.id.register_btn_getverify, R.id.agree_rule, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.register_btn_getverify://获取验证码(检查账号)
                ZimaUtils.delayedClickable(registerBtnGetverify, 500);
                // The trimmed number is what the availability check sees. The Next button
                // overwrites this field with the trimmed text again.
                phone = registerEtPhoto.getText().toString().trim();
                mPresenter.checkPhoneAvailable(countryCode, phone);
                break;
            case R.id.pll_choose_city://选择地区
                IntentUtil.startActivity(0, this, CountryAreaActivity.class, null, null);
                break;
            case R.id.btn_next://注册时验证
                // The progress indicator stays up until startSetPwdAc hides it, which is the only
                // place this class hides it. The code text is sent untrimmed, unlike the phone.
                showProgress();
                phone = registerEtPhoto.getText().toString().trim();
                mPresenter.userCheckCode(countryCode, phone, registerEtVerify.getText().toString());
                break;
            case R.id.agree_rule://查看用户协议
                IntentUtil.startActivity(0, this, UserAgreementActivity.class, null, null);
                break;
        }
    }

    @Override
    public void startTimeCount() {
        // 60000 ms total with 1000 ms ticks gives a 60-step countdown; each call builds a new
        // timer and keeps no reference to it.
        TimeCount timeCount = new TimeCount(60000, 1000, registerBtnGetverify);
        timeCount.start();
    }

    @Override
    public void initVerifyBtn() {
        registerBtnGetverify.setClickable(true);
    }

    @Override
    public void startSetPwdAc(String validToken) {
        hideProgress();
        Intent intent = new Intent(RegisterActivity.this, SetPwdActivity.class);
        // Region and number are joined with a hyphen, so region 86 and phone 13800000000 give
        // 86-13800000000. The register_ac value makes SetPwdActivity show the register title and
        // call registerCommit.
        intent.putExtra("userName", countryCode + "-" + phone);
        intent.putExtra("validToken", validToken);
        intent.putExtra("type_ac", "register_ac");
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_from_left);
    }
}
