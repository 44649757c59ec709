/*
 * Shows the signed-in user's profile and settings screen. When initEventAndData runs, it fills the
 * name, nickname, location, avatar, cache size and switch states from MainActivity.mUserInfo,
 * MobellApp and preferences. It then keeps location, avatar, nickname and the account dot current
 * through LocationEvent messages delivered on the main thread. Taps on the bound rows all go
 * through one onClick switch. That switch either opens another screen or shows a confirmation
 * dialog whose callbacks do the work: clearing the cache folder, setting the mobile data flag,
 * switching the push channel and restarting, or logging out.
 */
package com.zenvatix.ui.main.fragment;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.BaseFragment;
import com.zenvatix.base.contract.mobell.MyFragContract;
import com.zenvatix.component.evenbus.LocationEvent;
import com.zenvatix.gloable.MobellApp;
import com.zenvatix.h5.JoinUsActivity;
import com.zenvatix.model.http.GlideHelper;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.presenter.mobell.MyFragPresenter;
import com.zenvatix.ui.login.activity.LoginAccActivity;
import com.zenvatix.ui.login.activity.LoginCodeActivity;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.ui.main.activity.SplashActivity;
import com.zenvatix.ui.mine.activity.AboutcheesemActivity;
import com.zenvatix.ui.mine.activity.AccountSecurityActivity;
import com.zenvatix.ui.mine.activity.DiagnosisActivity;
import com.zenvatix.ui.mine.activity.LocationActivity;
import com.zenvatix.ui.mine.activity.SettingActivity;
import com.zenvatix.ui.mine.activity.SystemMsgActivity;
import com.zenvatix.ui.mine.activity.UserDetailActivity;
import com.zenvatix.umapi.MyShareActivity;
import com.zenvatix.util.DailogUtil;
import com.zenvatix.util.DataCleanUtils;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.RoundCornerImageView;
import com.zenvatix.widget.dailog.SweetAlertDialog;
import com.zenvatix.widget.percent.PercentLinearLayout;
import com.zenvatix.widget.switchbutton.SwitchButton;

import java.io.File;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyFragment extends BaseFragment<MyFragContract.Presenter> implements MyFragContract.View {
    @BindView(R.id.user_name)
    TextView tvUser;
    @BindView(R.id.my_network)
    PercentLinearLayout myNetwork;
    @BindView(R.id.my_setting)
    TextView mySetting;
    @BindView(R.id.image_icon)
    RoundCornerImageView headImg;
    @BindView(R.id.clearcache_tv)
    TextView clearcacheTv;
    @BindView(R.id.setting_tuisong)
    PercentLinearLayout tuisong;
    @BindView(R.id.switch_4g)
    SwitchButton switchButton;
    @BindView(R.id.my_account_dot)
    ImageView myAccountDot;
    @BindView(R.id.user_details_headnickname)
    TextView userDetailsHeadnickname;
    @BindView(R.id.user_details_location)
    TextView userDetailsLocation;
    @BindView(R.id.user_details_location_llt)
    PercentLinearLayout userDetailsLocationLlt;
    @BindView(R.id.my_network_dot)
    ImageView myNetworkDot;
    @BindView(R.id.my_sysnotify_dot)
    ImageView mySysnotifyDot;
    @BindView(R.id.my_sys_notify)
    PercentLinearLayout mySysNotify;
    @BindView(R.id.my_user)
    PercentLinearLayout myUser;
    @BindView(R.id.my_accound)
    PercentLinearLayout myAccound;
    @BindView(R.id.my_setting_dot)
    ImageView mySettingDot;
    /**
     * Root of external storage. It stays null when no storage was mounted during initEventAndData,
     * and both the cache size reads and clearCache depend on it.
     */
    private File sdDir;
    private String userName;
    /**
     * Runs on the main looper after clearCache has deleted the folder, and ignores the message
     * code. It recomputes the size shown for the ZenvaTix folder, hides the progress that
     * clearCache showed and shows a success toast. If any step throws, the exception is printed
     * and the remaining steps are skipped.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                clearcacheTv.setText(DataCleanUtils.getCacheSize(new File(sdDir.toString()
                        + "/ZenvaTix/")));
                //隐藏
               hideProgress();
                ToastUtils.show(getString(R.string.clearsuccess));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void initInject() {
        // The presenter is created directly here, and exitLoginAccount relies on it for loginOut.
        mPresenter=new MyFragPresenter();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initEventAndData() {

        // The location falls back to a fixed default text only when the stored location is exactly
        // the empty string.
        if (MainActivity.mUserInfo != null) {
            if (MainActivity.mUserInfo != null && "".equals(MainActivity.mUserInfo.getLocation())) {
                userDetailsLocation.setText("浙江 杭州");
            } else
                userDetailsLocation.setText(MainActivity.mUserInfo.getLocation());
            userDetailsHeadnickname.setText(MainActivity.mUserInfo.getNickname());
        }
        if (MainActivity.mUserInfo != null)
            userName = MainActivity.mUserInfo.getUserName();
        // Masks the user name for display. If the name splits on "-" into exactly two parts, the
        // second part is used; otherwise the whole name is used. Characters 0 to 2 and 7 to 10 are
        // kept, with four asterisks between them. For example, 86-13812345678 yields 13812345678,
        // which is shown as 138****5678.
        if (MainActivity.mUserInfo != null&&MainActivity.mUserInfo.getUserName() != null && !MainActivity.mUserInfo.getUserName().equals("")) {
            String[] splits = MainActivity.mUserInfo.getUserName().split("-");
            if (splits.length == 2) {
                tvUser.setText(splits[1].substring(0, 3) + "****" + splits[1].substring(7, 11));
            } else
                tvUser.setText(MainActivity.mUserInfo.getUserName().substring(0, 3) + "****" + MainActivity.mUserInfo.getUserName().substring(7, 11));
        }
        // The avatar is loaded only when a stored path exists, with login_avatar passed for both
        // image resource arguments.
        if (PreferencesHelper.getInstance().getHeadPicturePath() != null)
            GlideHelper.getInstance().loadImageViewLoding(mContext, PreferencesHelper.getInstance().getHeadPicturePath(), headImg, R.mipmap.login_avatar, R.mipmap.login_avatar);
        // When storage is not mounted, sdDir stays null and the size read below throws. That
        // exception is caught, leaving the cache text as the layout set it.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);  //判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();//获取根目录
        }
        try {
            clearcacheTv.setText(DataCleanUtils.getCacheSize(new File(sdDir.toString() + "/ZenvaTix/")));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (MobellApp.getInstance().isOpen4g())
            switchButton.setChecked(true);
        else
            switchButton.setChecked(false);
        // The push channel row is offered only when the brand starts with HUAWEI or HONOR. The
        // brand is compared in upper case, so its letter case does not matter.
        if (Build.BRAND.toUpperCase().startsWith("HUAWEI") || Build.BRAND.toUpperCase().startsWith("HONOR"))
            tuisong.setVisibility(View.VISIBLE);
        else
            tuisong.setVisibility(View.GONE);

        // The account dot is hidden only when user info exists and its flag is exactly "1". With
        // no user info the dot is shown.
        if(MainActivity.mUserInfo!=null&&MainActivity.mUserInfo.getFlag().equals("1")) {
            myAccountDot.setVisibility(View.GONE);
        }else {
            myAccountDot.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void onResume() {
        super.onResume();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationEvent locationEvent) {
        if (locationEvent.getTag().equals("location")) {
            if (locationEvent.getLocation() != null)
                userDetailsLocation.setText(locationEvent.getLocation());
        }else if(locationEvent.getTag().equals("headPicturePath")) {
            GlideHelper.getInstance().loadImageViewLoding(mContext, locationEvent.getLocation(), headImg, R.mipmap.login_avatar, R.mipmap.login_avatar);
        }else if(locationEvent.getTag().equals("nickname")){
            userDetailsHeadnickname.setText(locationEvent.getLocation());
        }else if(locationEvent.getLocation().equals("dot")){
            if(MainActivity.mUserInfo!=null&&MainActivity.mUserInfo.getFlag().equals("1")) {
                myAccountDot.setVisibility(View.GONE);
            }else {
                myAccountDot.setVisibility(View.VISIBLE);
            }
        }
    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @OnClick({R.id.my_network, R.id.my_setting, R.id.clearcache, R.id.invite_friends, R.id.aboutcheesem, R.id.setting_tuisong, R.id.setting_exit, R.id.joinus, R.id.pll_, R.id.my_accound, R.id.my_sys_notify, R.id.user_details_location_llt, R.id.switch_4g})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.my_accound:
                IntentUtil.startActivity(0, mActivity, AccountSecurityActivity.class, null, null);
                break;
            case R.id.pll_:
                IntentUtil.startActivity(0, mActivity, UserDetailActivity.class, null, null);
                break;
            case R.id.my_sys_notify:
                IntentUtil.startActivity(0, mActivity, SystemMsgActivity.class, null, null);
                break;
            case R.id.my_network:
                IntentUtil.startActivity(0, mActivity, DiagnosisActivity.class, null, null);
                break;
            case R.id.my_setting:
                IntentUtil.startActivity(0, mActivity, SettingActivity.class, null, null);
                break;
            case R.id.clearcache:
                clearCache();
                break;
            case R.id.invite_friends:
                Intent intent = new Intent(mActivity, MyShareActivity.class);
                intent.putExtra("isVideo", 2);
                startActivity(intent);
                break;
            case R.id.aboutcheesem:
                IntentUtil.startActivity(0, mActivity, AboutcheesemActivity.class, null, null);
                break;

            case R.id.setting_exit:
                exitLoginAccount();
                break;
            case R.id.joinus:
                IntentUtil.startActivity(0, mActivity, JoinUsActivity.class, null, null);
                break;
            case R.id.user_details_location_llt:
                IntentUtil.startActivity(0, mActivity, LocationActivity.class, null, null);
                break;
            case R.id.setting_tuisong:
                // The dialog text names the channel the switch goes to. Confirming it switches
                // the channel and restarts the app.
                if (PreferencesHelper.getInstance().getPushChanel())
                    showDialog(R.string.huawei);
                else
                    showDialog(R.string.ali);
                break;
            case R.id.switch_4g:
                // Turning the switch off takes effect at once. Turning it on waits for the dialog,
                // and each dialog button sets both the switch and the stored flag, so the two stay
                // in step.
                if (MobellApp.getInstance().isOpen4g()) {
                    switchButton.setChecked(false);
                    MobellApp.getInstance().setIs4g(false);
                } else {
                    DailogUtil.exitDialog(mActivity, getString(R.string.confirem_start), getString(R.string.g4dialog), new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            switchButton.setChecked(true);
                            MobellApp.getInstance().setIs4g(true);
                        }
                    }).setConfirmText(getString(R.string.open_g4)).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            sweetAlertDialog.dismiss();
                            switchButton.setChecked(false);
                            MobellApp.getInstance().setIs4g(false);
                        }
                    });
                }
                break;
        }
    }

    /**
     * On confirm, flips the stored push channel flag and logs the new value. It then opens
     * SplashActivity and calls exitApp, so the app starts over with the new value. The id argument
     * only chooses the dialog's message.
     */
    private void showDialog(int id) {
        DailogUtil.exitDialog(mActivity, getString(R.string.locationexitconfirm), getString(id), new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                if (PreferencesHelper.getInstance().getPushChanel())
                    PreferencesHelper.getInstance().setPushChanel(false);
                else
                    PreferencesHelper.getInstance().setPushChanel(true);
                ZimaLog.e("huawei push my:" + PreferencesHelper.getInstance().getPushChanel());
                IntentUtil.startActivity(0, mActivity, SplashActivity.class, null, null);
                MobellApp.getInstance().exitApp();
            }
        });
    }

    /**
     * Logout runs only on confirm, in this order: unbind notifications, clear RingFragment.Devs
     * and call removeAc. It then opens the login screen that matches the stored login mode ("Fast"
     * opens code login, anything else opens account login). Finally it asks the presenter to log
     * out and resets the stored expiry to "0".
     */
    private void exitLoginAccount() {
        DailogUtil.exitDialog(mActivity, getString(R.string.exitconfirm), getString(R.string.exithint), new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                sDialog.dismiss();
                ZimaUtils.unBindNotifity();
                RingFragment.Devs = null;
                MobellApp.getInstance().removeAc();

                if (PreferencesHelper.getInstance().getLoginMode().equals("Fast")) {
                    IntentUtil.startActivity(0, mActivity, LoginCodeActivity.class, null, null);
                } else {
                    IntentUtil.startActivity(0, mActivity, LoginAccActivity.class, null, null);
                }
                mPresenter.loginOut();
                PreferencesHelper.getInstance().setExpiresIn("0");
            }
        });
    }

    /**
     * On confirm the progress is shown first. Without external storage it is hidden again and
     * nothing is deleted. Otherwise the deletion is posted to the cache text view, so it runs on
     * the main thread after this callback returns. The ZenvaTix folder is cleaned only if it
     * exists, but the handler message is sent either way, so the size refresh and hiding the
     * progress always follow.
     */
    private void clearCache() {
        //询问框，清除缓存
        DailogUtil.exitDialog(mActivity, getString(R.string.clearcache), getString(R.string.clearhint), new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sDialog) {
                showProgress();
                if (sdDir != null) {
                    clearcacheTv.post(new Runnable() {
                        @Override
                        public void run() {
                            File filedir = new File(sdDir.toString() + "/ZenvaTix/");
                            if (filedir != null && filedir.exists())
                                DataCleanUtils.cleanApplicationData(mActivity, filedir);
                            handler.sendEmptyMessage(1);
                        }
                    });
                } else {
                    hideProgress();
                }
                // The dialog is dismissed right after posting, before the queued deletion runs.
                sDialog.dismiss();
            }
        });
    }

}
