/*
 * Shows the SD card screen: getLayout supplies activity_dev_sdcard, initEventAndData sets the
 * title from R.string.sdcard, and the back arrow finishes the activity.
 */
package com.zenvatix.ui.mobell.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;

public class DevSDCardActivity extends SimpleActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_dev_sdcard;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText(getString(R.string.sdcard));

    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
