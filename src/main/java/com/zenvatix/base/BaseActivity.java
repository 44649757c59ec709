/*
 * Base activity for screens driven by a presenter. It extends SimpleActivity's lifecycle with a
 * broadcast receiver for screen, system-dialog, connectivity and phone-state actions and a
 * UIHelper loading dialog. It attaches the presenter once the view exists and detaches it on
 * destroy. On error code "1004" it clears the device list and all activities, then sends the user
 * to the login screen that matches the saved login mode. onResume and onStop keep
 * MobellGloable.ISRESUME in step with visibility.
 */
package com.zenvatix.base;

import android.content.IntentFilter;
import android.os.Bundle;

import com.zenvatix.R;
import com.zenvatix.gloable.MobellApp;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.help.UIHelper;
import com.zenvatix.model.bean.HomeBackRecBean;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.reciever.HomeBackReciever;
import com.zenvatix.ui.login.activity.LoginAccActivity;
import com.zenvatix.ui.login.activity.LoginCodeActivity;
import com.zenvatix.ui.main.fragment.RingFragment;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ToastUtils;

public abstract class BaseActivity<T extends BasePresenter> extends SimpleActivity implements BaseView {
    protected T mPresenter;
    private UIHelper mUIHelper;
    private HomeBackReciever reciever;

    protected abstract void initInject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The receiver is registered here and unregistered in onDestroy, so the two calls must
        // stay paired.
        this.reciever = new HomeBackReciever(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        intentFilter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.intent.action.PHONE_STATE");
        registerReceiver(this.reciever, intentFilter);
        // Created before super.onCreate because SimpleActivity.onCreate runs initEventAndData, and
        // subclasses may call showProgress from there.
        this.mUIHelper = new UIHelper(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Called from SimpleActivity.onCreate after the layout is bound; initInject must assign
     * mPresenter before attachView runs.
     */
    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        initInject();
        if (this.mPresenter != null) {
            this.mPresenter.attachView(this);
        }
    }

    @Override
    protected void initEventAndData() {
    }

    @Override
    protected void onDestroy() {
        if (this.mPresenter != null) {
            this.mPresenter.detachView();
        }
        unregisterReceiver(this.reciever);
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        this.mUIHelper.showDialogForLoading();
    }

    @Override
    public void hideProgress() {
        this.mUIHelper.hideDialogForLoading();
    }

    /**
     * code must not be null, since it is compared with equals directly.
     */
    @Override
    public void showErrorMsg(String msg, String code) {
        ToastUtils.show(msg);
        if (code.equals("1004")) {
            RingFragment.Devs = null;
            MobellApp.getInstance().removeAc();
            // A login mode of "Fast" opens LoginCodeActivity; any other value opens
            // LoginAccActivity.
            if (PreferencesHelper.getInstance().getLoginMode().equals("Fast")) {
                IntentUtil.startActivity(0, this, LoginCodeActivity.class, null, null);
            } else {
                IntentUtil.startActivity(0, this, LoginAccActivity.class, null, null);
            }
            PreferencesHelper.getInstance().setExpiresIn("0");
        }
    }

    @Override
    public void refreshFail() {
    }

    @Override
    public void upDateHomeBackUI(HomeBackRecBean mHomeBackRecBean) {
    }

    @Override
    public void upDateNetWork() {
    }

    /**
     * Checks for null because this callback may arrive before onCreate has created the helper.
     */
    @Override
    public void refershNet() {
        if (this.mUIHelper != null) {
            this.mUIHelper.hideDialogForLoading();
        }
        ToastUtils.show(R.string.no_work);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobellGloable.ISRESUME = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        MobellGloable.ISRESUME = false;
    }
}
