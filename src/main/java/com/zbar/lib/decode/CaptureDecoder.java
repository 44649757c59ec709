package com.zbar.lib.decode;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SurfaceHolder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.util.List;

/**
 * Runs the back camera's preview for a CaptureInterfase screen and reads QR codes from it. Frames
 * are taken one at a time and decoded with ZXing on a worker thread, only inside the crop area
 * the screen gives (getX, getY, getCropWidth, getCropHeight, in preview-frame pixels; the whole
 * frame when that area is empty). A decoded text is posted to the screen's handler; after a miss
 * the next frame is taken.
 */
public class CaptureDecoder implements Camera.PreviewCallback {
    private final CaptureInterfase mCapture;
    private final QRCodeReader mReader = new QRCodeReader();
    private HandlerThread mThread;
    private Handler mWorker;
    private Camera mCamera;
    private Camera.Size mPreviewSize;
    private boolean mScanning;

    public CaptureDecoder(CaptureInterfase capture) {
        this.mCapture = capture;
    }

    /**
     * Opens the camera on the holder's surface in portrait and starts scanning. Throws when the
     * camera cannot be opened (none, busy or no permission).
     */
    public void open(SurfaceHolder holder) throws IOException {
        mCamera = Camera.open();
        if (mCamera == null) {
            throw new IOException("no back camera");
        }
        Camera.Parameters parameters = mCamera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            mCamera.setParameters(parameters);
        }
        mPreviewSize = mCamera.getParameters().getPreviewSize();
        mCamera.setDisplayOrientation(90);
        mCamera.setPreviewDisplay(holder);
        mCamera.startPreview();
        mThread = new HandlerThread("CaptureDecoder");
        mThread.start();
        mWorker = new Handler(mThread.getLooper());
        restart();
    }

    /**
     * Preview frame size, landscape as the sensor delivers it; null before open.
     */
    public Camera.Size getPreviewSize() {
        return mCamera == null ? null : mPreviewSize;
    }

    /**
     * Takes frames again, after a decoded text was handled or refused.
     */
    public void restart() {
        if (mCamera != null) {
            mScanning = true;
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    public void close() {
        mScanning = false;
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        if (mThread != null) {
            mThread.quit();
            mThread = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // The crop area is read here, on the thread that opened the camera, not on the worker.
        final int[] crop = {mCapture.getX(), mCapture.getY(), mCapture.getCropWidth(), mCapture.getCropHeight()};
        final int width = mPreviewSize.width;
        final int height = mPreviewSize.height;
        mWorker.post(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height, crop);
                mCapture.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mScanning) {
                            return;
                        }
                        if (text == null) {
                            restart();
                        } else {
                            mScanning = false;
                            mCapture.handleDecode(text);
                        }
                    }
                });
            }
        });
    }

    private String decode(byte[] data, int width, int height, int[] crop) {
        int left = Math.max(0, Math.min(crop[0], width - 1));
        int top = Math.max(0, Math.min(crop[1], height - 1));
        int cropWidth = Math.min(crop[2], width - left);
        int cropHeight = Math.min(crop[3], height - top);
        if (cropWidth <= 0 || cropHeight <= 0) {
            left = 0;
            top = 0;
            cropWidth = width;
            cropHeight = height;
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, left, top, cropWidth, cropHeight, false);
        try {
            Result result = mReader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            mReader.reset();
        }
    }
}
