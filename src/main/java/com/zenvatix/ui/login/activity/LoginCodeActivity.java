/*
 * Phone-number login screen: the user enters a number, requests an SMS code, and logs in with it,
 * with links to a country picker, password login, registration and password reset. initInject
 * creates the presenter; clicks call its getVerify and fastLogin. The presenter answers through
 * starTimeCount, jumpToMain and refreshFail. initEventAndData stores the PreferencesHelper that
 * onResume reads, so it must run before the first onResume. onResume refills the country code,
 * city name, phone and avatar each time the screen returns, such as after a country is chosen.
 */
package com.zenvatix.ui.login.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.login.LoginCodeContract;
import com.zenvatix.gloable.MobellApp;
import com.zenvatix.model.http.GlideHelper;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.presenter.login.LoginCodePresenter;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.util.EdiTextUtil;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.StatusBarUtils;
import com.zenvatix.util.TimeCount;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.NotEmojiEditText;
import com.zenvatix.widget.RoundCornerImageView;
import com.zenvatix.widget.percent.PercentLinearLayout;

public class LoginCodeActivity extends BaseActivity<LoginCodeContract.Presenter>
    implements LoginCodeContract.View {

  @BindView(R.id.fast_iv_avatar) RoundCornerImageView fastIvAvatar;
  @BindView(R.id.tv_city) TextView tvCity;
  @BindView(R.id.tv_city_code) TextView tvCityCode;
  @BindView(R.id.pll_choose_city) PercentLinearLayout pllChooseCity;
  @BindView(R.id.fast_et_photo) NotEmojiEditText fastEtPhoto;
  @BindView(R.id.fast_et_verify) NotEmojiEditText fastEtVerify;
  @BindView(R.id.fast_btn_getverify) Button fastBtnGetverify;
  @BindView(R.id.fast_btn_login) Button fastBtnLogin;
  @BindView(R.id.tv_account_login) TextView tvAccountLogin;
  @BindView(R.id.tv_register) TextView tvRegister;
  @BindView(R.id.tv_forget_pwd) TextView tvForgetPwd;
  /**
   * Dial code read from preferences on every onResume and sent with both the code request and the
   * login request.
   */
  private String countryCode;

  private String phone;
  private PreferencesHelper mPreferencesHelper;

  @Override protected int getLayout() {
    return R.layout.activity_login_code;
  }

  @Override protected void initInject() {
    mPresenter = new LoginCodePresenter();
  }

  @Override protected void initEventAndData() {
    super.initEventAndData();
    StatusBarUtils.setWindowStatusBarColor(LoginCodeActivity.this, R.color.action_bar_color);
    // The login button starts unclickable before checkVerify is attached to the code and phone
    // fields with the normal and pressed backgrounds.
    fastBtnLogin.setClickable(false);
    EdiTextUtil.checkVerify(fastEtVerify, fastBtnLogin, fastEtPhoto, R.mipmap.nomal_btn,
        R.mipmap.press_btn);
    mPreferencesHelper = PreferencesHelper.getInstance();
    // The null check comes before equals so a missing value does not throw. The stored marker
    // "LogoutMessage" opens LoginOutActivity with the same string as its extra, and that screen
    // then only clears the marker and closes.
    if (mPreferencesHelper.getLoginOutMessage() != null
        && mPreferencesHelper.getLoginOutMessage().equals("LogoutMessage")) {
      Intent intent = new Intent(LoginCodeActivity.this, LoginOutActivity.class);
      intent.putExtra("showContent", "LogoutMessage");
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    }
  }

  @Override protected void onResume() {
    super.onResume();
    String userName = mPreferencesHelper.getUserName();
    // Keeps only the text after the last '-', so "86-5551234" becomes "5551234". With no '-',
    // lastIndexOf gives -1 and the whole name is kept.
    if (userName != null) userName = userName.substring(userName.lastIndexOf("-") + 1, userName.length());
    String headPicturePath = mPreferencesHelper.getHeadPicturePath();
    countryCode = mPreferencesHelper.getCountryCode();
    tvCityCode.setText(countryCode);
    // The literal "userName" is treated as the no-saved-name value; only a real name is put into
    // the phone field and makes the get-code button clickable.
    if (!userName.equals("userName")) {
      fastEtPhoto.setText(userName);
      fastBtnGetverify.setClickable(true);
    }
    // Any language other than "zh" or "zh-CN" shows the English country name; those two show the
    // Chinese one.
    if (!ZimaUtils.getLanguage().equals("zh") && !ZimaUtils.getLanguage().equals("zh-CN")) {
      tvCity.setText(mPreferencesHelper.getCountryEN());
    } else {
      tvCity.setText(mPreferencesHelper.getCountryZh());
    }
    // "headPicturePath" is likewise the no-saved-picture value. The default avatar resource is
    // passed for both image arguments of the load call.
    if (!headPicturePath.equals("headPicturePath")) {
      GlideHelper.getInstance()
          .loadImageViewLoding(LoginCodeActivity.this, headPicturePath, fastIvAvatar,
              R.mipmap.login_avatar, R.mipmap.login_avatar);
    }
  }

  @OnClick({
      R.id.fast_btn_getverify, R.id.fast_btn_login, R.id.pll_choose_city, R.id.tv_account_login,
      R.id.tv_forget_pwd, R.id.tv_register
  }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.pll_choose_city:
        IntentUtil.startActivity(0, this, CountryAreaActivity.class, null, null);
        break;
      case R.id.fast_btn_getverify:
        ZimaUtils.delayedClickable(fastBtnGetverify, 500);
        // The phone number is trimmed and stored in the field before the presenter is asked to
        // send a code for countryCode plus phone.
        phone = fastEtPhoto.getText().toString().trim();
        mPresenter.getVerify(countryCode, phone);
        break;
      case R.id.fast_btn_login:
        phone = fastEtPhoto.getText().toString().trim();
        // Both login entry points are disabled while the request runs; refreshFail turns them back
        // on, and jumpToMain leaves the screen.
        fastBtnLogin.setClickable(false);
        tvAccountLogin.setClickable(false);
        showProgress();
        mPresenter.fastLogin(countryCode, phone, fastEtVerify.getText().toString().trim(), this);
        break;
      case R.id.tv_register:
        IntentUtil.startActivity(0, this, RegisterActivity.class, null, null);
        break;
      case R.id.tv_account_login:
        IntentUtil.startActivity(0, this, LoginAccActivity.class, null, null);
        break;
      case R.id.tv_forget_pwd:
        IntentUtil.startActivity(0, this, ForgetPwdActivity.class, null, null);
        break;
    }
  }

  /**
   * Counts down 60000 ms in 1000 ms ticks, that is 60 ticks, on the get-code button; each call
   * starts a new counter.
   */
  @Override public void starTimeCount() {
    TimeCount timeCount = new TimeCount(60000L, 1000L, fastBtnGetverify);
    timeCount.start();
  }

  /**
   * hideProgress closes the progress shown by the login click, and finish takes this screen off
   * the back stack before MainActivity takes over.
   */
  @Override public void jumpToMain() {
    hideProgress();
    IntentUtil.startActivity(0, this, MainActivity.class, null, null);
    finish();
  }


  /**
   * Undoes what the login click disabled and resets the login button's background so the user can
   * try again.
   */
  @Override public void refreshFail() {
    super.refreshFail();
    fastBtnLogin.setClickable(true);
    fastBtnLogin.setBackgroundResource(R.drawable.fast_login_bg_true);
    tvAccountLogin.setClickable(true);
  }


  @Override protected void onDestroy() {
    super.onDestroy();
    // The presenter is shut down after the base teardown once the screen is destroyed.
    mPresenter.shunDown();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // Back is handled by MobellApp.removeAc instead of the default finish; returning true
        // keeps the base class from handling the key again.
        MobellApp.getInstance().removeAc();
        return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
