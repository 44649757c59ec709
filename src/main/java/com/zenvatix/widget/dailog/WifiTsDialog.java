/*
 * An activity styled as a modal prompt that sends the user to the system Wi-Fi settings. Setup
 * makes the status bar transparent and attaches a modal-in animation to the panel. The OK label
 * opens the settings screen and finishes this activity. Back is swallowed, so the prompt is left
 * only through OK.
 */
package com.zenvatix.widget.dailog;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.animation.AnimationSet;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;
import com.zenvatix.util.StatusBarUtils;
import com.zenvatix.widget.percent.PercentLinearLayout;

public class WifiTsDialog extends SimpleActivity {
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.pll_wifi_tisi)
    PercentLinearLayout pllWifiTisi;
    private AnimationSet mModalInAnim;

    @Override
    protected int getLayout() {
        return R.layout.activity_wifi_ts_dialog;
    }

    @Override
    protected void initEventAndData() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.transparent1);
        mModalInAnim = OptAnimationLoader.loadAnimation(this, R.anim.dailog_modal_in);
        // setAnimation attaches the animation to run when the panel is next drawn, rather than
        // starting it immediately.
        pllWifiTisi.setAnimation(mModalInAnim);
    }


    @OnClick(R.id.tv_ok)
    public void onViewClicked() {
        Intent wifiSettingsIntent = new Intent(
                android.provider.Settings.ACTION_WIFI_SETTINGS);
        startActivity(wifiSettingsIntent);
        // Finishing after starting the settings screen removes the prompt from the back stack, so
        // returning from settings does not show it again.
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            // Returning true consumes Back, and every other key gets the default handling.
            case KeyEvent.KEYCODE_BACK:
                result = true;
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }
}
