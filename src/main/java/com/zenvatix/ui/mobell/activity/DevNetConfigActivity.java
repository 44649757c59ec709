/*
 * Collects the Wi-Fi name and password for a device being added and hands them on. onResume picks
 * the mode from the DevAddBean passed as "adddevbean". For types other than LEDLIGHT_TEST, it
 * fills the name from the phone's current connection and locks the field. For LEDLIGHT_TEST, the
 * name stays editable and can be picked from WifeListAc. On confirm, a 5 GHz current network stops
 * the flow. LEDLIGHT_TEST sends the credentials on a worker thread and, on success, sets
 * isSettingBack so the next onResume asks whether the network was switched. Other types start the
 * next activity with the updated bean.
 */
package com.zenvatix.ui.mobell.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bean.MessageBean;
import com.manager.ThreadManager;
import com.stream.AllStreamParser;
import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mobell.DevConfigWifiContract;
import com.zenvatix.gloable.MobellApp;
import com.zenvatix.model.bean.DevAddBean;
import com.zenvatix.presenter.mobell.DevConfigWifiPresenter;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.util.DailogUtil;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.OpenAutoStartUtil;
import com.zenvatix.util.PermissionUtil;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.widget.dailog.SweetAlertDialog;
import com.zenvatix.widget.dailog.WifiTsDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Screen for entering the Wi-Fi name and password of a device being added. LEDLIGHT_TEST devices
 * are configured here directly; other types carry the values on to DevConfigWifiActivity (over
 * Bluetooth, to DevConfigWaitActivity).
 */
public class DevNetConfigActivity extends BaseActivity<DevConfigWifiContract.Presenter> implements DevConfigWifiContract.View{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.adddev_config_networkname)
    EditText adddevConfigNetworkname;
    @BindView(R.id.wifie)
    ImageView wifie;
    @BindView(R.id.adddev_config_networkpwd)
    EditText adddevConfigNetworkpwd;
    @BindView(R.id.adddev_config_confirm)
    Button adddevConfigConfirm;
    /**
     * Read from the launching intent in initEventAndData; onResume and onClick use it without a
     * null check, so the intent must carry it.
     */
    private DevAddBean mDevAddBean;
    /**
     * SSID of the current connection, set only in onResume's non-LEDLIGHT_TEST branch; iswifi5G
     * matches scan results against it.
     */
    private String ssid;
    @BindView(R.id.tv_tishi)
    TextView tvTishi;
    /**
     * Assigned only in onResume's non-LEDLIGHT_TEST branch.
     */
    private WifiManager wifiManager;
    private WifiInfo wifiInfo;
    /**
     * Set after a successful LED configuration, or when the user answers "no" and is sent to Wi-Fi
     * settings; the next onResume clears it and shows the switch-network dialog.
     */
    private boolean isSettingBack;
    /**
     * Kept in fields so the worker Runnable in onClick can read the trimmed values.
     */
    private String wifiAccount;
    private String wifiPwd;
    @Override
    protected int getLayout() {
        return R.layout.activity_dev_net_config;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText(getString(R.string.network));
        adddevConfigConfirm.setClickable(true);
        adddevConfigConfirm.setBackgroundResource(R.drawable.fast_login_bg_true);
         mDevAddBean = (DevAddBean) getIntent().getSerializableExtra("adddevbean");
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Here the phone must already be on the target network, so its current SSID becomes the
        // name and the field is disabled.
        if((!mDevAddBean.getDevType().equals("LEDLIGHT_TEST"))) {
            wifie.setVisibility(View.GONE);
            adddevConfigNetworkname.setEnabled(false);
            tvTishi.setText(R.string.devconfighint);
            wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifiInfo =wifiManager.getConnectionInfo();
            Log.d("wifiInfo",wifiInfo.toString());
            ssid = "";
            ssid = wifiInfo.getSSID();
           // Build.VERSION.SDK is the API level as a string; for example "23" parses to 23, which
           // is above 13, so "\"Home\"" becomes "Home".
           String version = getSDKVersion();

            // newer platforms wrap the SSID in double quotes
            if( (Integer.parseInt(version)) > 13)
            {
                ssid = ssid.replaceAll("\"", "");
            }

            adddevConfigNetworkname.setText(ssid);
            // Confirm is re-enabled only when a password is already typed, for example when the
            // user comes back to this screen.
            if (adddevConfigNetworkpwd.getText().toString().trim().length() > 0) {
                adddevConfigConfirm.setClickable(true);
                adddevConfigConfirm.setBackgroundResource(R.drawable.fast_login_bg_true);

            }
        }else {
            adddevConfigNetworkname.setEnabled(true);
            wifie.setVisibility(View.VISIBLE);
            tvTishi.setText("请点击图标选择自己安装的路由器Wifi名称,或者手动输入");
        }

        // The flag is cleared at once, so the dialog shows once per return. "No" sets it again
        // before opening Wi-Fi settings, so the dialog reappears on the next return. "Yes" moves
        // on to DevConfigWifiActivity and finishes this screen.
        if (isSettingBack) {
            isSettingBack=false;
            DailogUtil.showStartAutoDialog(this, "温馨提示",
                    "是否已切换网络", "否",
                    "是的")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            isSettingBack=true;
                            OpenAutoStartUtil.startWIFIsetting(DevNetConfigActivity.this );
                            sweetAlertDialog.dismiss();

                        }
                    })
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            if (mDevAddBean != null) {
                                Intent intent = new Intent();
                                intent.setClass(DevNetConfigActivity.this, DevConfigWifiActivity.class);
                                intent.putExtra("adddevbean", mDevAddBean);
                                IntentUtil.startActivityAnim(DevNetConfigActivity.this, intent);
                                sweetAlertDialog.dismiss();
                                finish();
                            }
                        }
                    });


        }
    }
    @OnClick({R.id.iv_back, R.id.adddev_config_confirm, R.id.wifie})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.adddev_config_confirm:

                // The 5 GHz check runs before any input check, and when it matches, nothing is
                // saved to the bean.
                if(iswifi5G()) {
                    startActivity(new Intent(this, WifiTsDialog.class));
                    return;
                }
                // A device put on Wi-Fi over Bluetooth (AddDevActivity) gets the values by BLE.
                Intent intent = new Intent(this, "add_dev_ble".equals(mDevAddBean.getIntentType())
                        ? DevConfigWaitActivity.class : DevConfigWifiActivity.class);
                // The bean gets the untrimmed text before the type branch, so the next activity
                // receives the fields exactly as typed.
                mDevAddBean.setSsid(adddevConfigNetworkname.getText().toString());
                mDevAddBean.setSsid_pwd(adddevConfigNetworkpwd.getText().toString());
                intent.putExtra("adddevbean", mDevAddBean);
                // LED path: an empty name, or a name or password over 32 characters, is rejected
                // with a toast; a blank password is sent as "NONE". For example, name "Home" with
                // an empty password sends ("Home", "NONE").
                if((mDevAddBean.getDevType().equals("LEDLIGHT_TEST"))) {
                    showProgress();
                    wifiAccount = adddevConfigNetworkname.getText().toString().trim();
                    wifiPwd = adddevConfigNetworkpwd.getText().toString().trim();
                    if (TextUtils.isEmpty(wifiAccount)) {
                        ToastUtils.show("wifi账号不能为空");
                        hideProgress();
                        return;
                    }
                    if (wifiAccount.length() > 32) {
                        ToastUtils.show("wifi名称不能超过32位");
                        hideProgress();
                        return;
                    }
                    if (wifiPwd.length() > 32) {
                        ToastUtils.show("wifi密码不能超过32位");
                        hideProgress();
                        return;
                    }
                    if (TextUtils.isEmpty(wifiPwd)) {
                        wifiPwd = "NONE";
                    }

                    // The network call runs on the cached pool, off the UI thread; its result is
                    // posted back with runOnUiThread, and 0 counts as success.
                    ThreadManager.getCachThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            final int ret = AllStreamParser.ledLightNetConfigs(wifiAccount, wifiPwd);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideProgress();
                                    if (ret == 0) {
                                        // Success arms isSettingBack, so when the user returns
                                        // from switching to the home router, onResume asks whether
                                        // the switch was made.
                                        isSettingBack=true;
                                        DailogUtil.ledNetDialog(DevNetConfigActivity.this, "请切换自家路由器WIFI");
                                    } else {

                                        ToastUtils.show("连接失败,密码是否输入正确");
                                    }
                                }
                            });

                        }
                    });

                    return;
                }
                // Reached only for types other than LEDLIGHT_TEST; the LED path returns above.
                IntentUtil.startActivityAnim(this, intent);

                break;
            case R.id.wifie:

                // If judgeLocation returns true, the Wi-Fi list opens with request code 127.
                // Otherwise, onRequestPermissionsResult opens the same list once a code 127
                // request is granted.
                if(PermissionUtil.judgeLocation(this)) {
                    IntentUtil.startActivityForResult(this, new Intent(this, WifeListAc.class), 127);
                    return;
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 127:
                // Only the first grant result is checked, so the request is expected to hold a
                // single permission.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    IntentUtil.startActivityForResult(this, new Intent(this, WifeListAc.class), 127);
                }
                break;
            default:
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked: any result with code 0 and non-null data puts its "SSID"
        // extra into the name field.
        if (resultCode==0&&data!=null){
            String SSID = data.getStringExtra("SSID");
            adddevConfigNetworkname.setText(SSID);

        }
    }
    /**
     * Returns false when ssid is unset or two characters or fewer. Otherwise, the first scan
     * result with an equal SSID decides, and an SSID missing from the scan counts as not 5 GHz.
     */
    private boolean iswifi5G() {
        if(ssid==null || ssid.length() <= 2) return false;

        List<ScanResult> scanResults = wifiManager.getScanResults();
        for(ScanResult scanResult : scanResults) {
            if(scanResult.SSID.equals(ssid)) {
                return is5GHz(scanResult.frequency);
            }
        }

        return false;
    }
    /**
     * Bounds are exclusive MHz values: 5180 gives true, 2437 gives false, and 4900 or 5900
     * themselves give false.
     */
    private boolean is5GHz(int frequency) {
        return frequency > 4900 && frequency < 5900;
    }
    /**
     * Returns the API level as a string, which onResume parses with Integer.parseInt.
     */
    public static String getSDKVersion() { return Build.VERSION.SDK; }
    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void initInject() {
        // The presenter is created directly here rather than injected.
        mPresenter=new DevConfigWifiPresenter();
    }

    /**
     * Contract callback: posts a "refresh" MessageBean on the default EventBus, starts
     * MainActivity, then calls removeAc on the app instance.
     */
    @Override
    public void setUserSuccess() {
        EventBus.getDefault().post(new MessageBean("refresh", ""));
        IntentUtil.startActivity(1,this, MainActivity.class,null,null);
        MobellApp.getInstance().removeAc();
    }
}
