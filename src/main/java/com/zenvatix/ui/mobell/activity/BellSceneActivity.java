/*
 * Shows a live preview from a bell device named by the DevAddBean in the intent, through a
 * VideoCanvas drawing into the image view. The presenter starts the preview on creation and again
 * on each retry, and upUIFail swaps the video area for a failure panel with a retry button. The
 * continue button forwards the intent's data to InstanceActivity and closes this screen. The
 * preview is stopped in onDestroy.
 */
package com.zenvatix.ui.mobell.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bean.DevInfo;
import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mobell.BellScenneContract;
import com.zenvatix.help.VideoCanvas;
import com.zenvatix.model.bean.DevAddBean;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.presenter.mobell.BellScennePresenter;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.widget.percent.PercentFrameLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;

public class BellSceneActivity extends BaseActivity<BellScenneContract.Presenter> implements BellScenneContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_show)
    ImageView ivShow;
    @BindView(R.id.progress_bar_dev_play)
    ProgressBar progressBarDevPlay;
    @BindView(R.id.loadImgVideoLLT)
    PercentFrameLayout loadImgVideoLLT;
    @BindView(R.id.preview_conn_fail)
    TextView previewConnFail;
    @BindView(R.id.preview_connFail_hint)
    Button previewConnFailHint;
    @BindView(R.id.preview_conn_fail_ll)
    LinearLayout previewConnFailLl;
    @BindView(R.id.preview_parent)
    PercentRelativeLayout previewParent;
    @BindView(R.id.btn)
    Button btn;
    private DevAddBean addBean;
    private String deviceInfoId;
    private DevInfo devInfo;
    private VideoCanvas videoCanvas;

    @Override
    protected int getLayout() {
        return R.layout.activity_bell_scene;
    }

    @Override
    protected void initInject() {
        mPresenter = new BellScennePresenter();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        tvTitle.setText(getString(R.string.instance));
        addBean = (DevAddBean) getIntent().getSerializableExtra("adddevbean");
        // The "adddevbean" extra must be present, since getBellId is called on it straight away.
        deviceInfoId = addBean.getBellId();
        if (deviceInfoId != null) {
            // The bell id becomes the device id and the current user name is attached; the other
            // constructor arguments are fixed values. With no bell id, a default DevInfo is used
            // and the preview is still started.
            devInfo = new DevInfo(0, 1, addBean.getDevName(), deviceInfoId, "admin", "", 0, 0, 0, 0, 0, 32, PreferencesHelper.getInstance().getUserName());
        } else {
            devInfo = new DevInfo();
        }
        // The canvas draws into ivShow inside loadImgVideoLLT; the same canvas is reused for
        // retries and for stopping.
        videoCanvas = new VideoCanvas(this, ivShow, loadImgVideoLLT);
        loadImgVideoLLT.setVisibility(View.VISIBLE);
        mPresenter.startPreView(devInfo, videoCanvas);
    }

    @OnClick({R.id.iv_back, R.id.preview_connFail_hint, R.id.btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.preview_connFail_hint:
                // Retry restores the video area, hides the failure panel and starts the preview
                // again with the same device and canvas.
                loadImgVideoLLT.setVisibility(View.VISIBLE);
                previewConnFailLl.setVisibility(View.GONE);
                mPresenter.startPreView(devInfo, videoCanvas);
                break;
            case R.id.btn:
                Intent intent = new Intent(BellSceneActivity.this, InstanceActivity.class);
                // devInfo, position and the bean are passed through unchanged from this activity's
                // intent; position is -1 when it is absent.
                intent.putExtra("devInfo", getIntent().getSerializableExtra("devInfo"));
                intent.putExtra("position", getIntent().getIntExtra("position", -1));
                intent.putExtra("adddevbean", addBean);
                IntentUtil.startActivityAnim(this,intent);
                // This screen closes after launching InstanceActivity, so back does not return
                // here.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void upUIFail() {
        loadImgVideoLLT.setVisibility(View.GONE);
        previewConnFailLl.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        // The preview is stopped before the superclass tears the activity down.
        mPresenter.stopPreview(videoCanvas);
        super.onDestroy();
    }
}
