/*
 * Lists nearby Wi-Fi networks. On setup it requests a scan, reads the current scan results and
 * shows them in a vertical RecyclerView through WifiRecyAdapter; the back button closes the
 * screen.
 */
package com.zenvatix.ui.mobell.activity;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;
import com.zenvatix.ui.mobell.adapter.WifiRecyAdapter;
import com.zenvatix.widget.percent.PercentLinearLayout;

import java.util.List;

public class WifeListAc extends SimpleActivity {

    @BindView(R.id.activity_wife_list)
    PercentLinearLayout activityWifeList;
    @BindView(R.id.tv_title)
    TextView actionbarTvTitle;
    @BindView(R.id.rl_wifi)
    RecyclerView rlWifi;
    private WifiManager wifiManager;

    /**
     * Scan results are read once in initEventAndData and handed to the adapter; nothing in this
     * class refreshes the list afterwards.
     */
    private List<ScanResult> wifiList;



    @Override
    protected int getLayout() {
        return R.layout.activity_wife_list;
    }

    @Override
    protected void initEventAndData() {
        actionbarTvTitle.setText("WIFI");
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        // startScan only requests a scan and returns at once, so getScanResults returns whatever
        // results the system holds at that moment, which can come from an earlier scan.
        wifiManager.startScan();
        wifiList = wifiManager.getScanResults();

        rlWifi.setLayoutManager(new LinearLayoutManager(this));
        rlWifi.setAdapter(new WifiRecyAdapter(this, wifiList));


    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
