/*
 * Supplies the diagnostic layout through getLayout, sets the title from a string resource in
 * initEventAndData, and closes the screen when the back icon is tapped.
 */
package com.zenvatix.ui.mobell.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;

public class DevDiagnosticDetailActivity extends SimpleActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_dev_diagnostic_detail;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText(getString(R.string.devdiagnose));
    }

    @OnClick({R.id.iv_back})
    public void onClick() {
        finish();
    }
}
