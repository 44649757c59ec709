package com.zenvatix.ui.mobell.activity;

import android.view.View;

import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;
import com.zenvatix.model.prefs.PreferencesHelper;

/**
 * First-use hint shown over the home screen: explains the "+" button that adds a device. Once
 * dismissed, the first-use flag is cleared so the home screen does not show it again.
 */
public class KnownActivity extends SimpleActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_known;
    }

    @Override
    protected void initEventAndData() {
        findViewById(R.id.known_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void finish() {
        PreferencesHelper.getInstance().putIsFirstInto();
        super.finish();
        overridePendingTransition(0, 0);
    }
}
