/*
 * Shows the device reset instructions as an animated GIF chosen by app language, then leads into
 * network setup. When the phone is on Wi-Fi, the main button forwards the device bean from the
 * launching intent to the network configuration screen. Otherwise it turns Wi-Fi on and shows a
 * toast, so the user must tap again. The other taps close the screen or open a help screen.
 */
package com.zenvatix.ui.mobell.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.view.View;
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
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaUtils;

/**
 * Dev reset introduction
 */

@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
public class DevExplainActivity extends SimpleActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private WifiManager wifiManager;
    /**
     * Read from the "adddevbean" extra and passed on unchanged; null if the launcher did not
     * supply it.
     */
    private DevAddBean mDevAddBean;

    @Override
    protected int getLayout() {
        return R.layout.activity_dev_explain;
    }

    @Override
    protected void initEventAndData() {
        // Taken from the application context so the service reference does not hold this activity.
        wifiManager = (WifiManager) getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        String language = ZimaUtils.getLanguage();
        // Only the exact codes "zh" and "zh-CN" get the Chinese GIF; every other language,
        // including other Chinese variants, gets the English one.
        if (language.equals("zh") || language.equals("zh-CN")) {
            // SOURCE stores the unmodified GIF data in Glide's disk cache.
            Glide.with(this).load(R.drawable.reset).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
        } else {
            Glide.with(this).load(R.drawable.reset_en).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv);
        }
        mDevAddBean = (DevAddBean) getIntent().getSerializableExtra("adddevbean");
        tvTitle.setText(getString(R.string.network));
    }


    @OnClick({R.id.iv_back, R.id.btn, R.id.iv_study})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn: //wifi start
                boolean wifiState = ZimaUtils.isWiFi(this);
                if (wifiState) {
                    Intent intent = new Intent(this, DevNetConfigActivity.class);
                    intent.putExtra("adddevbean", mDevAddBean);

                    IntentUtil.startActivityAnim(this, intent);


                } else {
                    // Turning Wi-Fi on does not wait for a connection and does not open the next
                    // screen; the user must tap again once connected.
                    wifiManager.setWifiEnabled(true);
                    ToastUtils.show(getString(R.string.opwn_wifi));
                }

                break;
            case R.id.iv_study:
                IntentUtil.startActivity(0, this, LampDeclareActivity.class, null, null);
                break;
        }

    }
}
