/*
 * Shows a screen titled with the instance string resource; tapping the back icon, bound by id,
 * finishes the activity.
 */
package com.zenvatix.ui.mobell.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;

public class NetProActivity extends SimpleActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_net_pro;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText(R.string.instance);
    }


    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
