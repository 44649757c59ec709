/*
 * Sets the title, then formats this app's own versionName from the package manager into the
 * about_version string. The back icon closes the screen.
 */
package com.zenvatix.ui.mine.activity;

import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;

/**
 * "About" screen: the app name and the installed version.
 */
public class AboutcheesemActivity extends SimpleActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.about_version)
    TextView tvVersion;

    @Override
    protected int getLayout() {
        return R.layout.activity_aboutcheesem;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText(R.string.about_title);
        try {
            // Flags 0 are enough, because only the basic package info holding versionName is read.
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            tvVersion.setText(getString(R.string.about_version, version));
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception has to be caught. The version line is then left blank and the
            // screen still opens.
            tvVersion.setText("");
        }
    }

    @OnClick(R.id.iv_back)
    public void onClick() {
        finish();
    }
}
