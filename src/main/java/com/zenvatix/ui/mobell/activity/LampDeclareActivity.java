/*
 * Shows the ambient light explanation screen: the title comes from the wifi_lamp string, and
 * tapping the back icon finishes the activity.
 */
package com.zenvatix.ui.mobell.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;

/**
 * 氛围灯说明页面，活动
 */
public class LampDeclareActivity extends SimpleActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;

    @Override
    protected int getLayout() {
        return R.layout.activity_lamp_declare;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText(getString( R.string.wifi_lamp));

    }


    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }

}
