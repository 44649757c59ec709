/*
 * Runs the wait screen while Wi-Fi credentials are passed to a device over Bluetooth LE. Startup
 * reads a DevAddBean from the intent, starts a one-second countdown thread and sets up the adapter
 * and BluetoothLeClass. Scanning finds a device whose name starts with the bean's MAC and connects
 * once. Service discovery finds the 0000fff6 characteristic, and the SSID and password are written
 * to it in framed chunks. The value seen in onCharacteristicWrite leads to success, a resend or
 * failure, and the countdown reaching zero also shows failure. The success button goes through the
 * presenter, and setUserSuccess finishes the flow with a dialog.
 */
package com.zenvatix.ui.mobell.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bean.MessageBean;
import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mobell.DevConfigWaitContract;
import com.zenvatix.bluetooth.BluetoothLeClass;
import com.zenvatix.gloable.MobellApp;
import com.zenvatix.model.bean.DevAddBean;
import com.zenvatix.presenter.mobell.DevConfigWaitPresenter;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.util.DailogUtil;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.widget.dailog.SweetAlertDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * API 18 is the level that brings BluetoothManager, startLeScan and the GATT classes used below.
 */
@RequiresApi(api = 18)
public class DevConfigWaitActivity extends BaseActivity<DevConfigWaitContract.Presenter> implements DevConfigWaitContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_signal)
    ImageView ivSignal;
    @BindView(R.id.iv_wifi)
    ImageView ivWifi;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.btn_fial)
    Button btnFial;
    @BindView(R.id.btn_success)
    Button btnSuccess;

    @BindView(R.id.devcongif_wait_time)
    TextView devcongifWaitTime;
    /**
     * Created in startBluetooth only when an adapter exists; onResume, the permission result and
     * the callbacks all use it afterwards.
     */
    private BluetoothLeClass mBLE;
    private DevAddBean mDevAddBean;
    private BluetoothAdapter mBluetoothAdapter;

    /**
     * Compared with the lowercase form that UUID.toString produces, so the case must stay
     * lowercase.
     */
    private String UUID_CHAR6 = "0000fff6-0000-1000-8000-00805f9b34fb";
    /**
     * Stays null until displayGattServices finds the matching characteristic; every chunk in
     * sendBLEData is written through it.
     */
    private BluetoothGattCharacteristic gattCharacteristic_char6 = null;

    @Override
    protected void initInject() {
        mPresenter = new DevConfigWaitPresenter();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_dev_config_wait;
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        tvTitle.setText(getString(R.string.adddev));
        // The same "adddevbean" key passes the bean on to DevExplainActivity and InstanceActivity.
        mDevAddBean = (DevAddBean) getIntent().getSerializableExtra("adddevbean");
        // Must be set before the thread starts, or its while loop exits at once and no ticks reach
        // the handler.
        secoundIsTrue = true;
        secondThread.start();//启动倒计时

        startBluetooth();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume with the permission already held closes any GATT link and starts a fresh
        // scan; a first grant starts scanning from onRequestPermissionsResult instead.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            mBLE.close();
            scanLeDevice(true);
        }
    }

    private void startBluetooth() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Request code 127 is matched again in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                    127
            );
        }

        IntentFilter ifbr = new IntentFilter("AMOMCU_CONNECT");
        ifbr.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Unregistered in onDestroy. Any "AMOMCU_CONNECT" broadcast, or the adapter reaching
        // STATE_ON, restarts scanning through br.
        registerReceiver(br, ifbr);

        // Ensures BLE is available on the device. If not, shows a message and finishes.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Toast.makeText(
                    this,
                    R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
            finish();
        }

        // Initializes a Bluetooth adapter. For API level 18 and above, get a reference to BluetoothAdapter through BluetoothManager.
        final BluetoothManager bluetoothManager =
                (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        // Checks if Bluetooth is supported on the device.
        if (mBluetoothAdapter == null) {
            Toast.makeText(
                    this,
                    R.string.error_bluetooth_not_supported, Toast.LENGTH_SHORT).show();
            finish();
        } else {
            if (!mBluetoothAdapter.isEnabled()) {
                // enable() returns before the radio is on; br restarts the scan when
                // ACTION_STATE_CHANGED reports STATE_ON.
                mBluetoothAdapter.enable();
            }

            mBLE = new BluetoothLeClass(this);

            if (!mBLE.initialize()) {
                finish();
            }

            // These two listeners carry the flow from connection to credential writing and result
            // handling.
            mBLE.setOnServiceDiscoverListener(mOnServiceDiscover);
            mBLE.setOnDataAvailableListener(mOnDataAvailable);
        }
    }

    private BluetoothLeClass.OnServiceDiscoverListener mOnServiceDiscover = new BluetoothLeClass.OnServiceDiscoverListener() {
        @Override
        public void onServiceDiscover(BluetoothGatt gatt) {
            // The gatt argument is not used; the service list is read back from mBLE.
            displayGattServices(mBLE.getSupportedGattServices());
        }
    };

    private BluetoothLeClass.OnDataAvailableListener mOnDataAvailable = new BluetoothLeClass.OnDataAvailableListener() {

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            ZimaLog.i("BLE Read: " + new String(characteristic.getValue()));
        }


        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic) {
            // The value is decoded with the default charset and compared whole: "OK" is success,
            // "RE" resends both credentials, any other value shows the failure screen.
            String result = new String(characteristic.getValue());
            ZimaLog.e("DevConfigWaitAc : " + Thread.currentThread().getName());
            ZimaLog.i("BLE Write: " + result.length());
            if (result.equals("OK")) {
                // Scanning and the GATT link are stopped here, and the countdown below, before the
                // success screen is shown.
                scanLeDevice(false);
                mBLE.disconnect();
                mBLE.close();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing the flag ends the countdown loop after its current sleep, so
                        // join can hold the UI thread for up to about one second; the handler also
                        // checks the flag, so a tick already queued leaves the views alone.
                        secoundIsTrue = false;
                        try {
                            if (secondThread != null) {
                                secondThread.join();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Resource id 0 clears the signal image.
                        ivSignal.setImageResource(0);
                        ivWifi.setImageResource(R.mipmap.config_success);
                        devcongifWaitTime.setVisibility(View.GONE);
                        tvStatus.setText(R.string.success_tisi);
                        btnFial.setVisibility(View.GONE);
                        btnSuccess.setVisibility(View.VISIBLE);
                    }
                });

            } else if (result.equals("RE")) {
                // Starts another background send through the characteristic found earlier.
                sendSsid_SsidPwd();
            } else {
                // Shows the same screen as the countdown timeout.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ivSignal.setImageResource(0);
                        ivWifi.setImageResource(R.mipmap.config_fail);
                        devcongifWaitTime.setVisibility(View.GONE);
                        tvStatus.setText(R.string.net_pro);
                        btnFial.setVisibility(View.VISIBLE);
                        btnSuccess.setVisibility(View.GONE);
                    }
                });
            }
        }
    };

    /**
     * Walks the services in order and takes the first characteristic whose UUID matches
     * UUID_CHAR6; notification is turned on before the credentials go out, and the return stops
     * the search so they are sent once per discovery. A null list or no match writes nothing.
     */
    private void displayGattServices(List<BluetoothGattService> gattServices) {
        if (gattServices == null)
            return;

        for (BluetoothGattService gattService : gattServices) {
            List<BluetoothGattCharacteristic> gattCharacteristics = gattService.getCharacteristics();

            // Loops through available Characteristics.
            for (BluetoothGattCharacteristic gattCharacteristic : gattCharacteristics) {
                if (gattCharacteristic.getUuid().toString().equals(UUID_CHAR6)) {
                    gattCharacteristic_char6 = gattCharacteristic;
                    mBLE.setCharacteristicNotification(gattCharacteristic, true);
                    sendSsid_SsidPwd();
                    return;
                }
            }
        }
    }

    /**
     * Runs on a new thread because sendBLEData sleeps between writes. A null or empty SSID or
     * password is skipped, and the password follows the SSID after 500 ms.
     */
    private void sendSsid_SsidPwd() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //发送SSID
                    if (mDevAddBean.getSsid() != null && !mDevAddBean.getSsid().equals("")) {
                        sendBLEData("ssid:" + mDevAddBean.getSsid());
                    }
                    //发送SSID密码
                    if (mDevAddBean.getSsid_pwd() != null && !mDevAddBean.getSsid_pwd().equals("")) {
                        Thread.sleep(500);
                        sendBLEData("password:" + mDevAddBean.getSsid_pwd());

                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Piece size; each piece carries dataLen - 3 = 13 data characters.
     */
    int dataLen = 16;

    /**
     * Splits data into 13-character pieces, prefixing the first with "~" and the total piece
     * count; data of 16 characters or fewer goes as one write prefixed "~1". For a 40-character
     * string sendSize is 2 and the writes are "~3" plus characters 0-12, then 13-25, then 26-39,
     * 50 ms apart. Lengths are counted in characters, while getBytes uses the default charset.
     */
    private void sendBLEData(String data) throws InterruptedException {
        ZimaLog.e("====sendBLEData======>" + data.length());
        if (data.length() > dataLen) {
            int sendSize = data.length() / dataLen;
            ZimaLog.e("====sendBLEData==sendSize====>" + sendSize + "==" + data.length());
            boolean isHaveOne = false;
            // Here data.length() is at least 16 * sendSize, so it always exceeds 13 * sendSize;
            // the tail piece is always sent and the header count sendSize + 1 matches the writes
            // made.
            if (data.length() > (dataLen - 3) * sendSize) {
                isHaveOne = true;
            } else {
                isHaveOne = false;
            }
            for (int i = 0; i < sendSize; i++) {
                String sendData;
                if (i == 0) {
                    sendData = "~" + (sendSize + 1) + data.substring(0, dataLen - 3);
                } else {
                    sendData = data.substring((dataLen - 3) * i, (dataLen - 3) * (i + 1));
                }
                ZimaLog.i("BLE sendData1: " + sendData.length());
                gattCharacteristic_char6.setValue(sendData.getBytes());
                mBLE.writeCharacteristic(gattCharacteristic_char6);
                // Gap between consecutive writes to the characteristic.
                Thread.sleep(50);
            }
            if (isHaveOne) {
                Thread.sleep(50);
                String sendDataLast = data.substring((dataLen - 3) * sendSize, data.length());
                ZimaLog.i("BLE sendData2: " + sendDataLast.length());
                gattCharacteristic_char6.setValue(sendDataLast.getBytes());
                mBLE.writeCharacteristic(gattCharacteristic_char6);
            }
        } else {
            ZimaLog.i("Ble sendData: " + data.length());
            // "~1" marks a payload sent as a single piece.
            data = "~1" + data;
            gattCharacteristic_char6.setValue(data.getBytes());
            mBLE.writeCharacteristic(gattCharacteristic_char6);
        }
    }

    /**
     * Starting and stopping use the same mLeScanCallback instance, which is what lets stopLeScan
     * cancel the scan.
     */
    private void scanLeDevice(boolean enable) {

        if (enable) {
            mBluetoothAdapter.startLeScan(mLeScanCallback);
        } else {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
        invalidateOptionsMenu();
    }

    /**
     * Lets only the first matching advertisement lead to connect; br sets it back to true before
     * rescanning.
     */
    boolean isConn = true;
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
            // The match is a case-insensitive name prefix against the bean's MAC, not
            // device.getAddress(); devices with no name are ignored.
            if (device != null && device.getName() != null && device.getName().toUpperCase().startsWith(mDevAddBean.getMac().toUpperCase())) {
                if (isConn) {
                    ZimaLog.e("mLeScanCallback : " + device.getName() + "=====" + device.getAddress() + "===" + mDevAddBean.getMac());
                    isConn = false;
                    // Scanning stops before the connect call so no further results arrive.
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    Log.i("ble conn", String.valueOf(mBLE.connect(device.getAddress())));
                }
            }
        }
    };


    /**
     * Volatile because the UI thread writes it and secondThread reads it.
     */
    volatile boolean secoundIsTrue;
    String str;

    /**
     * Posts one empty message per second while secoundIsTrue holds; the flag is read only at the
     * top of each loop.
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
     * Starts at 91 so the first tick, one second in, shows 90; the timeout screen appears on the
     * 91st tick.
     */
    int second = 91;

    /**
     * Bound to the main looper, so each tick can update the views directly.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            second--;
            // Ticks after zero drive second below zero and match neither branch, so the failure
            // screen stays.
            if (second == 0) {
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

        }
    };

    @OnClick({R.id.iv_back, R.id.btn_fial, R.id.btn_success})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_fial:
                Intent intent = new Intent(this, DevExplainActivity.class);
                intent.putExtra("adddevbean", mDevAddBean);
                IntentUtil.startActivityAnim(this, intent);
                finish();
                break;
            case R.id.btn_success:
                // Passes the device id from the bean to the presenter; nothing else happens here.
                mPresenter.setMasterUser(mDevAddBean.getDevId());
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 127:
                // An empty grantResults array does nothing.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mBLE.close();
                    scanLeDevice(true);
                }
                break;
        }
    }

    /**
     * Ignores state changes other than STATE_ON; any other match, including "AMOMCU_CONNECT",
     * stops the scan, reopens the isConn gate and scans again.
     */
    BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())
                    && intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR) != BluetoothAdapter.STATE_ON) {
                return;
            }
            scanLeDevice(false);
            isConn = true;
            scanLeDevice(true);
        }
    };

    @Override
    protected void onDestroy() {
        // The countdown is stopped and joined first so the thread stops posting ticks; join can
        // block for up to about one second.
        secoundIsTrue = false;
        try {
            secondThread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Null when the device has no Bluetooth adapter.
        if (mBluetoothAdapter != null) {
            scanLeDevice(false);
        }
        if (mBLE != null) {
            mBLE.disconnect();
            mBLE.close();
        }
        // Pairs with registerReceiver in startBluetooth.
        unregisterReceiver(br);
        super.onDestroy();
    }

    @Override
    public void setUserSuccess() {
        // Posts a "refresh" MessageBean on the default EventBus before the dialog opens.
        EventBus.getDefault().post(new MessageBean("refresh", ""));
        // Yes opens InstanceActivity with the bean and leaves this activity open; no goes to
        // MainActivity through IntentUtil and then calls removeAc.
        DailogUtil.exitDialog(this, "", getString(R.string.over_ac), new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                Intent intent = new Intent(DevConfigWaitActivity.this, InstanceActivity.class);
                intent.putExtra("adddevbean", mDevAddBean);
                startActivity(intent);
            }
        }).setCancelText(getString(R.string.no)).setConfirmText(getString(R.string.yes)).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
                IntentUtil.startActivity(1, DevConfigWaitActivity.this, MainActivity.class, null, null);
                MobellApp.getInstance().removeAc();
            }
        }).setTitleVisib();
    }
}
