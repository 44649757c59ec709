// Stand-in for the fisheye SDK's OpenGL dewarping view com.ubia.vr.GLView (no public artifact).
// A plain ImageView: it shows the camera's frames as they come, without dewarping; the surface
// mode switches between the whole picture and its centre, filled.
package com.ubia.vr;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.ubia.IOTC.Camera;
import com.ubia.IOTC.IRegisterIOTCListener;

import cn.sylato.bean.DeviceInfo;
import cn.sylato.manager.CameraManagerment;

public class GLView extends ImageView implements IRegisterIOTCListener {
	/** Sent to the handler on a tap: show or hide the controls. */
	public static final int MSG_TAP = 98;

	private Camera mCamera;
	private Handler mHandler;

	public GLView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_CENTER);
	}

	public GLView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
	}

	/** Shows the frames of camera from now on, starting with the snapshot if it is a Bitmap. */
	public void attachCamera(Camera camera, int channel, int installMode, DeviceInfo device, Object snapshot, boolean live) {
		if (mCamera != null) {
			CameraManagerment.getInstance().unregisterIOTCListener(mCamera.getmDevUID(), this);
		}
		mCamera = camera;
		if (camera != null) {
			CameraManagerment.getInstance().registerIOTCListener(camera.getmDevUID(), this);
		}
		refreshBitmap(snapshot);
	}

	public void refreshBitmap(Object bitmap) {
		if (bitmap instanceof Bitmap) {
			setImageBitmap((Bitmap) bitmap);
		}
	}

	public void changeSurfaceMode() {
		setScaleType(getScaleType() == ScaleType.FIT_CENTER ? ScaleType.CENTER_CROP : ScaleType.FIT_CENTER);
	}

	/** The plain view shows the picture the same way in either orientation. */
	public void setHorizontal(boolean horizontal) {
	}

	public void setMhandle(Handler handler) {
		mHandler = handler;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && mHandler != null) {
			mHandler.sendEmptyMessage(MSG_TAP);
		}
		return true;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (mCamera != null) {
			CameraManagerment.getInstance().unregisterIOTCListener(mCamera.getmDevUID(), this);
		}
	}

	@Override
	public void receiveFrameData(Camera camera, int avChannel, final Bitmap bitmap) {
		post(new Runnable() {
			@Override
			public void run() {
				setImageBitmap(bitmap);
			}
		});
	}

	@Override
	public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNum, int timeStamp, int avFrameTimeStamp) {
	}

	@Override
	public void receiveSessionInfo(Camera camera, int resultCode) {
	}

	@Override
	public void receiveChannelInfo(Camera camera, int channel, int infoType) {
	}

	@Override
	public void receiveIOCtrlData(Camera camera, int avChannel, int infoType, byte[] avIOCtrlMsg) {
	}

	@Override
	public void receiveCameraCtl(Camera camera, int nchannel, int controlCmd, byte[] data) {
	}
}
