/*
 * Base fragment counterpart of BaseActivity. It registers itself with EventBus, creates a UIHelper
 * loading dialog, injects the presenter and attaches it to the view. On view teardown it
 * unregisters and detaches, so the presenter's subscriptions are cleared. Error code "1004"
 * triggers the same logout-to-login flow as the activity, using the host activity as the context.
 */
package com.zenvatix.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.zenvatix.gloable.MobellApp;
import com.zenvatix.help.UIHelper;
import com.zenvatix.model.bean.HomeBackRecBean;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.ui.login.activity.LoginAccActivity;
import com.zenvatix.ui.login.activity.LoginCodeActivity;
import com.zenvatix.ui.main.fragment.RingFragment;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment<T extends BasePresenter> extends SimpleFragment implements BaseView {
    protected T mPresenter;
    private UIHelper mUIHelper;

    protected abstract void initInject();

    /**
     * Registers as early as attach, so events can arrive before the view exists.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        this.mUIHelper = new UIHelper(this.mContext);
        // onDestroyView unregisters, so a view recreated for the same attached fragment must
        // register again; the isRegistered check avoids registering twice on the first pass.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initInject();
        // Not null-checked, so every subclass's initInject must assign mPresenter.
        this.mPresenter.attachView(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        if (this.mPresenter != null) {
            this.mPresenter.detachView();
        }
        super.onDestroyView();
    }

    /**
     * code must not be null. If the fragment is detached, getActivity() may be null when it is
     * passed as the context.
     */
    @Override
    public void showErrorMsg(String msg, String code) {
        ToastUtils.show(msg);
        if (code.equals("1004")) {
            RingFragment.Devs = null;
            MobellApp.getInstance().removeAc();
            if (PreferencesHelper.getInstance().getLoginMode().equals("Fast")) {
                IntentUtil.startActivity(0, getActivity(), LoginCodeActivity.class, null, null);
            } else {
                IntentUtil.startActivity(0, getActivity(), LoginAccActivity.class, null, null);
            }
            PreferencesHelper.getInstance().setExpiresIn("0");
        }
    }

    @Override
    public void showProgress() {
        this.mUIHelper.showDialogForLoading();
    }

    @Override
    public void hideProgress() {
        this.mUIHelper.hideDialogForLoading();
    }

    @Override
    public void refershNet() {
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
}
