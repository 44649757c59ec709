/*
 * Runs the screen that waits for a device to join Wi-Fi after the user's SSID and password are
 * sent to it. initEventAndData starts two loops that share the volatile flag secoundIsTrue.
 * secondThread posts a tick (what 0) to handler every second. A pooled worker sends the
 * credentials through SmartLinkExportObject once a second, except for "LEDLIGHT_TEST" devices, and
 * runs a LAN search each pass whose results go to handler as what 1031. handler runs on the main
 * looper and shows the success view when a found device matches the bean's id or MAC, or the
 * failure view when the countdown reaches zero; clearing the flag stops both loops.
 */
package com.zenvatix.ui.mobell.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.Source.TDiscoveryDevInfo;
import com.bean.MessageBean;
import com.example.smartlink_android.helper.SmartLinkExportObject;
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
import com.zenvatix.util.ZimaLog;
import com.zenvatix.widget.dailog.SweetAlertDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the View side of DevConfigWifiContract; its presenter is created in initInject.
 */
public class DevConfigWifiActivity extends BaseActivity<DevConfigWifiContract.Presenter> implements DevConfigWifiContract.View {
    /**
     * The bound views below are filled in and cleared by DevConfigWifiActivity_ViewBinding.
     */
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_over)
    TextView tvOver;
    @BindView(R.id.iv_signal)
    ImageView ivSignal;
    @BindView(R.id.iv_wifi)
    ImageView ivWifi;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.devcongif_wait_time)
    TextView devcongifWaitTime;
    @BindView(R.id.btn_fial)
    Button btnFial;

    @BindView(R.id.btn_success)
    Button btnSuccess;

    /**
     * Volatile because secondThread, the pooled worker and the main thread all read it. It is true
     * while waiting and is cleared by a device match, by the countdown reaching zero, or by
     * onDestroy.
     */
    private volatile boolean secoundIsTrue;
    /**
     * Holds the latest LAN search result, written by the worker; each non-null result is also
     * handed to handler in the message's obj.
     */
    private TDiscoveryDevInfo[] discoveryDevInfos;
    /**
     * Created in initEventAndData and closed both on a device match and in onDestroy.
     */
    private SmartLinkExportObject smartLinkExportObject;
    /**
     * Read from the "adddevbean" extra and passed on in the same extra to every follow-up screen.
     */
    private DevAddBean mDevAddBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display on for the whole wait, which can last about 90 seconds.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dev_config_wifi;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText(getString(R.string.adddev));
        // Must be set before secondThread starts, or its loop would exit at once.
        secoundIsTrue = true;
        // A Thread can be started only once, so initEventAndData must run only once per instance.
        secondThread.start();
        smartLinkExportObject = new SmartLinkExportObject(DevConfigWifiActivity.this);
        mDevAddBean = (DevAddBean) getIntent().getSerializableExtra("adddevbean");


        // The worker reads mDevAddBean, so the bean is assigned before this task is submitted;
        // each pass takes about a second plus the search time.
        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                while (secoundIsTrue) {
                    try {
                        if (!mDevAddBean.getDevType().equals("LEDLIGHT_TEST")) {
                            // Posted to the UI thread together with the handler, and the flag is
                            // checked again there because it may have been cleared between the
                            // post and the run.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (secoundIsTrue) smartLinkExportObject.connectWithSSID(mDevAddBean.getSsid(), mDevAddBean.getSsid_pwd(), handler);
                                }
                            });
                        }
                        // LED test devices are searched with the "light-discovery" key and all
                        // other types with "zima-discovery".
                        if (mDevAddBean.getDevType().equals("LEDLIGHT_TEST")) {
                            discoveryDevInfos = AllStreamParser.lanSearchDevice("light-discovery");
                        } else {
                            discoveryDevInfos = AllStreamParser.lanSearchDevice("zima-discovery");
                        }

                        Message mesage = Message.obtain();
                        // A null result posts nothing; an empty array is posted and simply matches
                        // nothing.
                        if (discoveryDevInfos != null) {
                            mesage.obj = discoveryDevInfos;
                            mesage.what = 1031;
                            handler.sendMessage(mesage);
                        }
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

            }
        });

    }

    @OnClick({R.id.iv_back, R.id.btn_fial, R.id.btn_success})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // For non-LED types the failure path opens DevExplainActivity, and for LED tests it
            // opens DevConfigHintActivity; both routes finish this screen.
            case R.id.btn_fial:
                Intent intent = new Intent();
                if (!mDevAddBean.getDevType().equals("LEDLIGHT_TEST")) {
                    intent.setClass(this, DevExplainActivity.class);
                    intent.putExtra("adddevbean", mDevAddBean);
                    IntentUtil.startActivityAnim(this, intent);
                } else {
                    intent.setClass(this, DevConfigHintActivity.class);
                    intent.putExtra("adddevbean", mDevAddBean);
                    IntentUtil.startActivityAnim(this, intent);
                }
                finish();
                break;
            case R.id.btn_success:
                // With intent type "add_dev_ac" the presenter is asked to set the master user, and
                // setUserSuccess follows; any other type posts a "refresh" event and opens
                // MainActivity with "addDev" and the device id.
                if (mDevAddBean.getIntentType().equals("add_dev_ac")) {
                    //设置管理员
                    mPresenter.setMasterUser(mDevAddBean.getDevId());
                } else {
                    EventBus.getDefault().post(new MessageBean("refresh", ""));
                    IntentUtil.startActivity(1, this, MainActivity.class, "addDev", mDevAddBean.getDevId());
                }
                break;


        }
    }

    @Override
    protected void onDestroy() {
        // The flag is cleared first so both loops exit, then the link is closed, and then the
        // screen waits for secondThread to finish its current sleep of up to one second.
        secoundIsTrue = false;
        smartLinkExportObject.closeConnection();
        try {
            secondThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void initInject() {
        mPresenter = new DevConfigWifiPresenter();
    }

    @Override
    public void setUserSuccess() {

        EventBus.getDefault().post(new MessageBean("refresh", ""));
        // Confirm opens InstanceActivity with the bean for non-LED types; for LED tests it returns
        // to MainActivity and calls removeAc, which is also what Cancel does.
        DailogUtil.exitDialog(this, "", getString(R.string.over_ac), new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        if (!mDevAddBean.getDevType().equals("LEDLIGHT_TEST")) {
                            sweetAlertDialog.dismiss();
                            Intent intent = new Intent(DevConfigWifiActivity.this, InstanceActivity.class);
                            intent.putExtra("adddevbean", mDevAddBean);
                            startActivity(intent);
                        } else {
                            sweetAlertDialog.dismiss();
                            IntentUtil.startActivity(1, DevConfigWifiActivity.this, MainActivity.class, null, null);
                            MobellApp.getInstance().removeAc();
                        }

                    }
                }
        ).setCancelText(getString(R.string.no)).setConfirmText(getString(R.string.yes)).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                IntentUtil.startActivity(1, DevConfigWifiActivity.this, MainActivity.class, null, null);
                MobellApp.getInstance().removeAc();
            }
        }).setTitleVisib();
    }

    /**
     * Countdown state: the first tick makes it 90, so the screen shows 90 down to 1, and the 91st
     * tick reaches 0 and shows failure.
     */
    int second = 91;
    /**
     * Bound to the main looper so messages posted from the background threads update views on the
     * UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {

                case 1031://搜索的到设备
                    /**扫描发现设备信息回调 */
                    //本地到的设备，然后做操作。
                    TDiscoveryDevInfo[] devs = (TDiscoveryDevInfo[]) msg.obj;


                    // A device matches if either its uid or its MAC equals the bean's, compared
                    // case-insensitively; the first match ends the loop.
                    for (int i = 0; i < devs.length; i++) {
                        ZimaLog.e("jni_uid:" + devs[i].dev_uid + "   devId :" + mDevAddBean.getDevId() + "\n" + "jni_mac:" + devs[i].dev_mac
                                + " mac :" + mDevAddBean.getMac());

                        if (mDevAddBean.getDevId().toUpperCase().equals(devs[i].dev_uid.toUpperCase()) || mDevAddBean.getMac().toUpperCase().equals(devs[i].dev_mac.toUpperCase())) {
                            // Stops the sending and both loops, then joins secondThread on the
                            // main thread, blocking for up to its one-second sleep.
                            smartLinkExportObject.closeConnection();
                            secoundIsTrue = false;
                            try {
                                if (secondThread != null) {
                                    secondThread.join();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // Skips the view changes if the activity is already finishing.
                            if (!isFinishing()) {
                                ivSignal.setImageResource(0);
                                ivWifi.setImageResource(R.mipmap.config_success);
                                devcongifWaitTime.setVisibility(View.GONE);
                                tvStatus.setText(R.string.success_tisi);
                                btnFial.setVisibility(View.GONE);
                                btnSuccess.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }
                    break;
                case 0:
                    second--;
                    // At zero the flag is cleared so both loops stop, and the failure image and
                    // the failure button are shown.
                    if (second == 0) {
                        secoundIsTrue = false;
                        ivSignal.setImageResource(0);
                        ivWifi.setImageResource(R.mipmap.config_fail);
                        devcongifWaitTime.setVisibility(View.GONE);
                        tvStatus.setText(R.string.net_pro);
                        btnFial.setVisibility(View.VISIBLE);
                        btnSuccess.setVisibility(View.GONE);
                    } else if (second > 0 && secoundIsTrue) {
                        ivSignal.setImageResource(R.mipmap.signal);
                        ivWifi.setImageResource(R.mipmap.wifi_icon);
                        tvStatus.setText(R.string.net_wait);
                        devcongifWaitTime.setVisibility(View.VISIBLE);
                        devcongifWaitTime.setText(String.valueOf(second));
                        btnFial.setVisibility(View.GONE);
                        btnSuccess.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };
    /**
     * Checks the flag before each sleep, so one last tick can arrive after the flag has been
     * cleared.
     */
    Thread secondThread = new Thread(new Runnable() {
        @Override
        public void run() {
            while (secoundIsTrue) {
                try {
                    Thread.sleep(1000);
                    handler.sendEmptyMessage(0);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    });

    /**
     * Only defers to the superclass; this screen adds no result handling.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
