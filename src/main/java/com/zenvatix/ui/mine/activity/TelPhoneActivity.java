/*
 * Sets the title and handles two clicks. The call button builds a tel: URI from whatever text the
 * number view holds at that moment. ACTION_DIAL only opens the dialer, so no phone-call permission
 * is needed.
 */
package com.zenvatix.ui.mine.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;

/**
 * Service hotline page: shows the number and opens the dialer with it, so the user still
 * confirms the call.
 */
public class TelPhoneActivity extends SimpleActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tel_phone_number)
    TextView tvPhoneNumber;

    @Override
    protected int getLayout() {
        return R.layout.activity_tel_phone;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText(R.string.tel_phone_title);
    }

    @OnClick({R.id.iv_back, R.id.tel_phone_call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tel_phone_call:
                // The displayed text is appended as it is, so the dialer receives exactly the
                // characters the view shows.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPhoneNumber.getText())));
                break;
        }
    }
}
