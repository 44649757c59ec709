package com.zenvatix.ui.mobell.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zbar.lib.decode.CaptureDecoder;
import com.zbar.lib.decode.CaptureInterfase;
import com.zenvatix.R;
import com.zenvatix.base.BaseActivity;
import com.zenvatix.base.contract.mobell.AddDevContract;
import com.zenvatix.model.bean.DevAddBean;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.presenter.mobell.AddDevPresenter;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.util.ToastUtils;

/**
 * "Add device" screen, opened by the "+" of the home screen. It scans the device's QR code (the
 * device id) inside the crop frame, or leads to ImportDevActivity to type the id. A scanned id is
 * looked up like a typed one; with the Bluetooth box ticked an offline device is put on Wi-Fi
 * through DevBluetoothActivity, otherwise it goes on to DevConfigHintActivity.
 */
public class AddDevActivity extends BaseActivity<AddDevContract.Presenter> implements AddDevContract.View,
        CaptureInterfase, SurfaceHolder.Callback {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.capture_preview)
    SurfaceView capturePreview;
    @BindView(R.id.capture_crop_view)
    View captureCropView;
    @BindView(R.id.adddev_bluetooth)
    CheckBox adddevBluetooth;

    private final Handler mHandler = new Handler();
    private CaptureDecoder mDecoder;
    /**
     * Id from the last scan; setDevInfo copies it into the bean as the mac.
     */
    private String mac;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_dev;
    }

    @Override
    protected void initInject() {
        mPresenter = new AddDevPresenter();
    }

    @Override
    protected void initEventAndData() {
        super.initEventAndData();
        tvTitle.setText(R.string.adddev);
        mDecoder = new CaptureDecoder(this);
        capturePreview.getHolder().addCallback(this);
    }

    @OnClick({R.id.iv_back, R.id.adddev_import})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.adddev_import:
                IntentUtil.startActivity(0, this, ImportDevActivity.class, null, null);
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mDecoder.open(holder);
        } catch (Exception e) {
            // No usable camera: the screen stays for the typed-id way.
            mDecoder.close();
            ToastUtils.show(R.string.notcamerapermission);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mDecoder.close();
    }

    @Override
    public void handleDecode(String result) {
        mac = result.trim();
        if (mac.equals("")) {
            mDecoder.restart();
            return;
        }
        showProgress();
        mPresenter.getDevMsg(mac);
    }

    /**
     * Presenter callback with the server record of the scanned id. A device another account
     * holds is refused and scanning goes on.
     */
    @Override
    public void setDevInfo(ResponseData responseData) {
        hideProgress();
        if (responseData.getUserName() != null && responseData.getUserName().length() > 0) {
            ToastUtils.show(getString(R.string.other_user_add));
            mDecoder.restart();
            return;
        }
        DevAddBean devAddBean = new DevAddBean();
        devAddBean.setIntentType("add_dev_ac");
        devAddBean.setDevId(responseData.getCloudId());
        devAddBean.setMac(mac);
        devAddBean.setTypeUrl(responseData.getTypeUrl());
        devAddBean.setDevName(responseData.getDeviceName());
        devAddBean.setDevType(responseData.getDeviceType());
        devAddBean.setStatus(Integer.parseInt(responseData.getStatus()));
        Intent intent = new Intent();
        if (adddevBluetooth.isChecked() && devAddBean.getStatus() == 0) {
            // DevNetConfigActivity then hands the Wi-Fi values to DevConfigWaitActivity.
            devAddBean.setIntentType("add_dev_ble");
            intent.setClass(this, DevBluetoothActivity.class);
        } else {
            intent.setClass(this, DevConfigHintActivity.class);
        }
        intent.putExtra("adddevbean", devAddBean);
        IntentUtil.startActivityAnim(this, intent);
    }

    /**
     * Any failed lookup ends here, so scanning resumes for another try.
     */
    @Override
    public void refreshFail() {
        super.refreshFail();
        mDecoder.restart();
    }

    @Override
    public boolean isNeedCapture() {
        return false;
    }

    /**
     * The preview frame is the portrait screen turned a quarter, so the frame's x runs along the
     * screen's y: the crop frame's top edge gives the frame x, its left edge the frame y.
     */
    @Override
    public int getX() {
        return toFrame(captureCropView.getTop(), true);
    }

    @Override
    public int getY() {
        return toFrame(captureCropView.getLeft(), false);
    }

    @Override
    public int getCropWidth() {
        return toFrame(captureCropView.getHeight(), true);
    }

    @Override
    public int getCropHeight() {
        return toFrame(captureCropView.getWidth(), false);
    }

    /**
     * Scales a length on the preview view to preview-frame pixels: a vertical one to the frame's
     * width, a horizontal one to its height. 0 while the preview has no size.
     */
    private int toFrame(int length, boolean vertical) {
        Camera.Size size = mDecoder.getPreviewSize();
        int viewSide = vertical ? capturePreview.getHeight() : capturePreview.getWidth();
        if (size == null || viewSide == 0) {
            return 0;
        }
        return length * (vertical ? size.width : size.height) / viewSide;
    }

    @Override
    public Handler getHandler() {
        return mHandler;
    }
}
