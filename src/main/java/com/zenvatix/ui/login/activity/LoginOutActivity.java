/*
 * Modal notice shown when a session ends; it has a single OK action whose effect depends on the
 * "showContent" extra. With no extra, OK clears the expiry, the logout marker and the shared
 * static user and device data. It then closes every other activity except the login screen that
 * matches the stored login mode, and opens that screen. With "LogoutMessage", OK clears the same
 * state and only closes this notice. The back key is swallowed, so OK is the only way out.
 */
package com.zenvatix.ui.login.activity;

import android.view.KeyEvent;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.login.LoginOutContract;
import com.zenvatix.gloable.MobellApp;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.presenter.login.LoginOutPresenter;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.ui.main.fragment.RingFragment;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.StatusBarUtils;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.dailog.OptAnimationLoader;
import com.zenvatix.widget.percent.PercentLinearLayout;

public class LoginOutActivity  extends BaseActivity<LoginOutContract.Presenter> implements LoginOutContract.View{

  @BindView(R.id.pll_login_out) PercentLinearLayout loginOutView;
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.tv_content) TextView tvContent;
  private String content;
  private AnimationSet mModalInAnim;

  @Override protected int getLayout() {
    return R.layout.activity_login_out;
  }

  @Override protected void initInject() {
    mPresenter = new LoginOutPresenter();
  }
  @Override protected void initEventAndData() {
    super.initEventAndData();
    StatusBarUtils.setWindowStatusBarColor(this, R.color.transparent1);
    // The pop-in animation is loaded and attached to the panel when the screen is set up.
    mModalInAnim =OptAnimationLoader.loadAnimation(this, R.anim.dailog_modal_in);
    loginOutView.setAnimation(mModalInAnim);
    // null or "LogoutMessage" picks the branch in onClick; any other value makes OK do nothing.
    content = getIntent().getStringExtra("showContent");
    ZimaUtils.unBindNotifity();
  }

  @OnClick(R.id.tv_ok)
  public void onClick() {
    if (content == null) {
      PreferencesHelper.getInstance().setExpiresIn("0");
      PreferencesHelper.getInstance().setLogoutMessage("");
      // Static caches shared with other screens are cleared so the next login does not show the
      // previous user's data.
      RingFragment.Devs =null;
      MainActivity.mUserInfo =null;
      // A stored mode of "Fast" returns to the phone-code login; any other mode returns to account
      // login.
      if (PreferencesHelper.getInstance().getLoginMode().equals("Fast")){
        MobellApp.getInstance().removeExcept(LoginCodeActivity.class);
        IntentUtil.startActivity(0, this, LoginCodeActivity.class, null, null);
      }else{
        MobellApp.getInstance().removeExcept(LoginAccActivity.class);
        IntentUtil.startActivity(0, this, LoginAccActivity.class, null, null);
      }

    } else if (content.equals("LogoutMessage")){
      PreferencesHelper.getInstance().setLogoutMessage("");
      RingFragment.Devs =null;
      MainActivity.mUserInfo =null;
      PreferencesHelper.getInstance().setExpiresIn("0");
      finish();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        // Returning true for back keeps the notice open until OK is pressed.
        return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
