/*
 * Opening screen: it runs full screen and asks the presenter to check the stored token on every
 * resume. Its view methods give two outcomes. jumpToMain forwards this activity's extras to
 * MainActivity. startLogin opens the guide while is1Enter is set, which GuideActivity clears, or
 * else the login screen matching the saved login mode. Both outcomes finish this activity, and
 * onDestroy tells the presenter to shut down.
 */
package com.zenvatix.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.main.SplashContract;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.presenter.main.SplashPresenter;
import com.zenvatix.ui.login.activity.LoginAccActivity;
import com.zenvatix.ui.login.activity.LoginCodeActivity;
import com.zenvatix.util.IntentUtil;

/**
 * 闪屏Activity
 */
public class SplashActivity extends BaseActivity<SplashContract.Presenter> implements SplashContract.View {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initInject() {
        mPresenter = new SplashPresenter(this);
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because the check runs in onResume, it repeats whenever the splash returns to the
        // foreground, not only on first launch.
        mPresenter.checkOauthTokenValid(this);
    }

    @Override
    public void jumpToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = getIntent().getExtras();
        // Extras are copied only when present, so MainActivity sees whatever launched the splash.
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        IntentUtil.startActivityAnim(this, intent);
        finish();
    }


    @Override
    public void startLogin(PreferencesHelper mPrefsHelper) {
        PreferencesHelper helper = PreferencesHelper.getInstance();
        if (!helper.is1Enter()) {
            // Login mode "Fast" opens code login; any other saved mode opens account login.
            if (helper.getLoginMode().equals("Fast")) {
                startActivity(new Intent(SplashActivity.this, LoginCodeActivity.class));
            } else {
                startActivity(new Intent(SplashActivity.this, LoginAccActivity.class));
            }
            this.finish();
        } else {
            IntentUtil.startActivity(0, this, GuideActivity.class, null, null);
            this.finish();
        }

    }

    @Override
    public void refreshToken_OK(String name) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is shut down when the activity is destroyed, after any navigation has
        // already finished it.
        mPresenter.shunDown();
    }


}
