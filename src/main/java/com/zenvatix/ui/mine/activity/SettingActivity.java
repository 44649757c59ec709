/*
 * Drives the settings screen: initEventAndData fills in the title, the cache-size label and the 4G
 * switch. onClick routes each tapped row either to another screen, through IntentUtil or an
 * Intent, or to one of three confirm-dialog flows. Clearing the cache shows a progress view,
 * deletes the folder contents and lets handler refresh the label and hide the progress. Logging
 * out clears local session state, opens the login screen that matches the saved login mode and
 * asks the presenter to log out, with the outcome arriving in loginOutResult. The switch is set
 * from the MobellApp flag on start and written back to it by each dialog outcome.
 */
package com.zenvatix.ui.mine.activity;

import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mine.SettingContract;
import com.zenvatix.gloable.MobellApp;
import com.zenvatix.h5.CommonproblemsActivity;
import com.zenvatix.h5.JoinUsActivity;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.presenter.mine.SettingPresenter;
import com.zenvatix.ui.login.activity.LoginAccActivity;
import com.zenvatix.ui.login.activity.LoginCodeActivity;
import com.zenvatix.ui.main.fragment.RingFragment;
import com.zenvatix.umapi.MyShareActivity;
import com.zenvatix.util.DailogUtil;
import com.zenvatix.util.DataCleanUtils;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.dailog.SweetAlertDialog;
import com.zenvatix.widget.percent.PercentLinearLayout;
import com.zenvatix.widget.switchbutton.SwitchButton;

import java.io.File;

/**
 * 设置界面
 */
public class SettingActivity extends BaseActivity<SettingContract.Presenter> implements SettingContract.View {
    /**
     * Settings screen. The cache size shown here is that of the ZenvaTix folder on external
     * storage, and the 4G switch mirrors the flag kept by MobellApp.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.invite_friends)
    PercentLinearLayout inviteFriends;
    @BindView(R.id.account_phone)
    PercentLinearLayout accountPhone;
    @BindView(R.id.joinus)
    PercentLinearLayout joinus;
    @BindView(R.id.commonproblems)
    PercentLinearLayout commonproblems;
    @BindView(R.id.consultingfeedback)
    PercentLinearLayout consultingfeedback;
    @BindView(R.id.clearcache_iv)
    ImageView clearcacheIv;
    @BindView(R.id.clearcache_tv)
    TextView clearcacheTv;
    @BindView(R.id.clearcache)
    RelativeLayout clearcache;
    @BindView(R.id.aboutcheesem)
    LinearLayout aboutcheesem;
    @BindView(R.id.setting_exit)
    LinearLayout settingExit;
    @BindView(R.id.switch_4g)
    SwitchButton switchButton;
    @BindView(R.id.setting_tuisong)
    PercentLinearLayout tuisong;

    @Override
    protected void initInject() {
        // The presenter is built directly here; exitLoginAccount calls loginOut on this same
        // instance.
        mPresenter = new SettingPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText(getString(R.string.setting));
        // sdDir is only set when external storage is mounted. Otherwise it stays null, the
        // sdDir.toString() call below throws, and the catch swallows it so the label keeps its
        // layout text.
        boolean sdCardExist = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
        }
        try {
            // The same path string is rebuilt in clearCache and in handler, so a change to the
            // folder name must be made in all three places.
            clearcacheTv.setText(DataCleanUtils.getCacheSize(new File(sdDir.toString() + "/ZenvaTix/")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (MobellApp.getInstance().isOpen4g()) {
            switchButton.setChecked(true);
        } else {
            switchButton.setChecked(false);
        }
    }


    /**
     * switch_4g is in this list, so taps on the switch come through onClick; account_phone and
     * setting_tuisong are bound but have no case here.
     */
    @OnClick({R.id.iv_back, R.id.invite_friends, R.id.joinus,
            R.id.commonproblems, R.id.consultingfeedback, R.id.clearcache,
            R.id.aboutcheesem, R.id.setting_exit, R.id.switch_4g})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.invite_friends://邀请好友
                intent = new Intent(SettingActivity.this, MyShareActivity.class);
                // The share screen gets the int extra isVideo with the value 2; the key and value
                // must match what MyShareActivity expects.
                intent.putExtra("isVideo", 2);
                startActivity(intent);
                break;
            case R.id.joinus://加入我们
                IntentUtil.startActivity(0, this, JoinUsActivity.class, null, null);
                break;
            case R.id.commonproblems://常见问题
                IntentUtil.startActivity(0, this, CommonproblemsActivity.class, null, null);
                break;
            case R.id.consultingfeedback://系列咨询与反馈
                IntentUtil.startActivity(0, this, ConsultFeedbackActivity.class, null, null);
                break;
            case R.id.clearcache://清楚缓存
                clearCache();
                break;
            case R.id.aboutcheesem://关于zimabell
                IntentUtil.startActivity(0, this, AboutcheesemActivity.class, null, null);
                break;
            case R.id.setting_exit://退出帐号
                exitLoginAccount();
                break;
            case R.id.switch_4g://开启4g
                // The stored flag, not the switch's own state, picks the branch. When 4G is on,
                // one tap turns it off at once with no dialog; when it is off, turning it on needs
                // the user to confirm.
                boolean is4g = MobellApp.getInstance().isOpen4g();
                if (is4g) {//关闭
                    switchButton.setChecked(false);
                    MobellApp.getInstance().setIs4g(false);
                } else {//开启
                    // exitDialog returns the dialog, which lets the confirm text and the cancel
                    // listener be set on it after it is created.
                    DailogUtil.exitDialog(this, getString(R.string.confirem_start), getString(R.string.g4dialog), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            // Confirming sets both the switch and the MobellApp flag to true,
                            // keeping the two equal.
                            switchButton.setChecked(true);
                            MobellApp.getInstance().setIs4g(true);
                        }
                    })
                            .setConfirmText(getString(R.string.open_g4))
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    sweetAlertDialog.dismiss();
                                    // Cancelling writes false to both, so the switch and the flag
                                    // stay off together.
                                    switchButton.setChecked(false);
                                    MobellApp.getInstance().setIs4g(false);
                                }
                            });
                }

                break;


        }
    }

    /**
     * After confirmation, local state is cleared before the screen changes: notifications are
     * unbound, RingFragment.Devs is set to null and MobellApp.removeAc is called.
     */
    private void exitLoginAccount() {
        DailogUtil.exitDialog(this, getString(R.string.exitconfirm), getString(R.string.exithint), new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {

                sDialog.dismiss();
                ZimaUtils.unBindNotifity();
                RingFragment.Devs = null;
                MobellApp.getInstance().removeAc();
                // A saved login mode of "Fast" opens LoginCodeActivity; any other saved value
                // opens LoginAccActivity.
                if (PreferencesHelper.getInstance().getLoginMode().equals("Fast")) {
                    IntentUtil.startActivity(0, SettingActivity.this, LoginCodeActivity.class, null, null);
                } else {
                    IntentUtil.startActivity(0, SettingActivity.this, LoginAccActivity.class, null, null);
                }
                // loginOut is called only after the login screen has been started, and its outcome
                // only picks a toast in loginOutResult.
                mPresenter.loginOut();

                // The stored expiry is set to the string "0" last, after the presenter call.
                PreferencesHelper.getInstance().setExpiresIn("0");

            }
        });
    }

    /**
     * Deletes the ZenvaTix folder contents after confirmation. The work is posted to clearcacheTv,
     * so it runs on the main thread after the click handler returns. The label is then refreshed
     * through handler.
     */
    private void clearCache() {
        DailogUtil.exitDialog(this, getString(R.string.clearcache), getString(R.string.clearhint), new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                showProgress();
                // With sdDir null, nothing is deleted and handler gets no message.
                if (sdDir != null) {

                    clearcacheTv.post(new Runnable() {
                        @Override
                        public void run() {
                            File zimafile = new File(sdDir.toString() + "/ZenvaTix/");
                            // The folder is cleaned only when it exists, but message 1 is sent
                            // either way, so the label refresh and the success toast still happen.
                            if (zimafile.exists()) {
                                DataCleanUtils.cleanApplicationData(SettingActivity.this, zimafile);
                            }
                            // handleMessage does not read msg.what, so the value 1 carries no
                            // meaning to it.
                            handler.sendEmptyMessage(1);

                        }
                    });
                }

                // The dialog is dismissed at once, before the posted deletion runs.
                sDialog.dismiss();
            }
        });
    }

    /**
     * Root of external storage, set in initEventAndData only when storage is mounted; clearCache
     * and handler both build the ZenvaTix path from it.
     */
    private File sdDir;

    /**
     * Bound to the main looper, so handleMessage can touch clearcacheTv and the progress view
     * whatever thread sends the message. It recomputes the size after deletion, hides the progress
     * view that clearCache showed and toasts success. An exception inside skips both the hide and
     * the toast.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                clearcacheTv.setText(DataCleanUtils.getCacheSize(new File(sdDir.toString() + "/ZenvaTix/")));
                hideProgress();
                ToastUtils.show(getString(R.string.clearsuccess));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * Receives the presenter's logout outcome and only chooses between the success and failure
     * toast, since the screen change already happened in exitLoginAccount.
     */
    @Override
    public void loginOutResult(boolean isSuccess) {
        if (isSuccess) {
            ToastUtils.show(getString(R.string.login_out_success));
        } else {
            ToastUtils.show(getString(R.string.login_out_fail));
        }
    }
}
