/*
 * Screen in the add-device flow that makes sure Bluetooth is on before moving to
 * DevNetConfigActivity. On start it asks the system to enable Bluetooth, caches the adapter and
 * shows a language-dependent GIF hint. Two paths lead to the same next screen: the system's result
 * in onActivityResult and the button in onClick. Each path forwards the DevAddBean received under
 * the "adddevbean" extra.
 */
package com.zenvatix.ui.mobell.activity;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;
import com.zenvatix.model.bean.DevAddBean;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ZimaUtils;

/**
 * BluetoothManager, used to get the adapter, exists only from API 18, which this level requirement
 * reflects.
 */
@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class DevBluetoothActivity extends SimpleActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_allow)
    ImageView ivAllow;
    @BindView(R.id.btn)
    Button btn;

    private BluetoothManager bluetoothManager;
    private BluetoothAdapter mBluetoothAdapter;
    private DevAddBean mDevAddBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_dev_bluetooth;
    }

    @Override
    protected void initEventAndData() {
        // Prompts for Bluetooth on every launch; request code 0 is shared with the button path, so
        // onActivityResult handles both prompts the same way.
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        startActivityForResult(enableBtIntent, 0);
        bluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
        mBluetoothAdapter = bluetoothManager.getAdapter();
        tvTitle.setText(getString(R.string.network));
        // Only the exact values "zh" and "zh-CN" get the Chinese GIF; any other language,
        // including other Chinese variants such as "zh-TW", gets the English one.
        String language = ZimaUtils.getLanguage();
        if (language.equals("zh") || language.equals("zh-CN")) {
            Glide.with(this).load(R.drawable.allow_bluetooth).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivAllow);
        } else {
            Glide.with(this).load(R.drawable.allow_bluetooth_en).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivAllow);
        }
        mDevAddBean = (DevAddBean) getIntent().getSerializableExtra("adddevbean");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Declining the prompt yields a non-OK result, so the user stays here and can retry with
        // the button.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(this, DevNetConfigActivity.class);
            intent.putExtra("adddevbean", mDevAddBean);
            IntentUtil.startActivityAnim(this, intent);
        }
    }

    @OnClick({R.id.iv_back, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn:
                // If Bluetooth is already on, skip the prompt and go straight on; otherwise prompt
                // again under request code 0.
                if (mBluetoothAdapter.isEnabled()) {
                    Intent intent = new Intent(this, DevNetConfigActivity.class);
                    intent.putExtra("adddevbean", mDevAddBean);
                    IntentUtil.startActivityAnim(this, intent);
                } else {
                    Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                    startActivityForResult(enableBtIntent, 0);
                }
                break;
        }
    }
}
