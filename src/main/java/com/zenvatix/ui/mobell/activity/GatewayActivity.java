/*
 * Screen for a device being added. It reads the DevAddBean from the intent and sets the title.
 * After nine seconds it swaps the loading frame for a connection-failure panel. Tapping that panel
 * shows the loading frame again and restarts the same nine-second timer. The button moves on to
 * InstanceActivity with the bean and the incoming extras, and the prl view opens NetProActivity
 * while this screen stays open.
 */
package com.zenvatix.ui.mobell.activity;

import android.content.Intent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;
import com.zenvatix.handle.HandlerUtil;
import com.zenvatix.model.bean.DevAddBean;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.widget.percent.PercentFrameLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;

public class GatewayActivity extends SimpleActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_show)
    SurfaceView ivShow;
    @BindView(R.id.loadImgVideoLLT)
    PercentFrameLayout loadImgVideoLLT;
    @BindView(R.id.preview_conn_fail)
    TextView previewConnFail;
    @BindView(R.id.preview_conn_fail_ll)
    LinearLayout previewConnFailLl;
    @BindView(R.id.preview_parent)
    PercentRelativeLayout previewParent;
    @BindView(R.id.btn)
    Button btn;
    private DevAddBean addBean;
    private String deviceInfoId;

    @Override
    protected int getLayout() {
        return R.layout.activity_gateway;
    }

    @Override
    protected void initEventAndData() {
        tvTitle.setText(getString(R.string.devmsg_study));
        // The adddevbean extra must be present, since getBellId is called on it right away.
        addBean = (DevAddBean) getIntent().getSerializableExtra("adddevbean");
        deviceInfoId = addBean.getBellId();
        if (!isFinishing()) {
            // 1000 * 9 is 9000 ms. Nothing cancels this task, so it can run after the screen has
            // closed, which is why each field is null-checked inside.
            HandlerUtil.getInstance(this).postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (loadImgVideoLLT != null)
                        loadImgVideoLLT.setVisibility(View.GONE);

                    if (previewConnFailLl != null)
                        previewConnFailLl.setVisibility(View.VISIBLE);
                }
            }, 1000 * 9);
        }
    }

    @OnClick({R.id.iv_back, R.id.preview_conn_fail_ll,R.id.btn,R.id.prl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.prl:
                // Unlike the btn case, this screen is not finished, so back returns here.
                IntentUtil.startActivity(0, this, NetProActivity.class, null, null);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.preview_conn_fail_ll:
                // Retry only resets the visible state and schedules another timeout. Two taps
                // within nine seconds queue two tasks, and each one shows the failure panel when
                // it runs.
                loadImgVideoLLT.setVisibility(View.VISIBLE);
                previewConnFailLl.setVisibility(View.GONE);
                HandlerUtil.getInstance(this).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (loadImgVideoLLT != null)
                            loadImgVideoLLT.setVisibility(View.GONE);
                        if (previewConnFailLl != null)
                            previewConnFailLl.setVisibility(View.VISIBLE);
                    }
                }, 1000 * 9);
                break;
            case R.id.btn:
                Intent intent = new Intent(this, InstanceActivity.class);
                // Forwards devInfo, position and the bean from this screen's intent. position
                // becomes -1 when it is absent.
                intent.putExtra("devInfo", getIntent().getSerializableExtra("devInfo"));
                intent.putExtra("position",getIntent().getIntExtra("position",-1));
                intent.putExtra("adddevbean", addBean);
                IntentUtil.startActivityAnim(this, intent);
                // Finishing after the start removes this screen from the back stack.
                finish();
                break;
        }
    }


}
