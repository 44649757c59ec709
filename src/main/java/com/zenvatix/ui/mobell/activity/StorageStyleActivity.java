/*
 * Storage-choice screen that sets its title and closes on back. Choosing the SD card option opens
 * DevSDCardActivity with the device info this screen received.
 */
package com.zenvatix.ui.mobell.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;
import com.zenvatix.util.IntentUtil;

public class StorageStyleActivity extends SimpleActivity {


    @Override
    protected int getLayout() {
        return R.layout.activity_storage_style;
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void initEventAndData() {
        tvTitle.setText(getString(R.string.storagestyle));
    }

    /**
     * One handler serves all three bound views and branches on the view id; any id without its own
     * case, storage_cloud included, falls into the default branch.
     */
    @OnClick({R.id.iv_back,R.id.storage_sd,R.id.storage_cloud})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();

                break;
            case R.id.storage_sd:
                Intent intent=new Intent(StorageStyleActivity.this,DevSDCardActivity.class);
                // Forwards the "devInfo" extra unchanged, so DevSDCardActivity gets the same
                // device this screen was started with.
                intent.putExtra("devInfo",getIntent().getSerializableExtra("devInfo"));
                IntentUtil.startActivityAnim(StorageStyleActivity.this,intent);
                break;
            default:
                break;

        }
    }

}
