// Stand-in for the fisheye camera SDK's session object com.ubia.IOTC.Camera (no public artifact);
// the session itself is run by the cn.sylato.manager.CameraManagerment stand-in.
package com.ubia.IOTC;

public class Camera {
	/** Hardware package the device reported; 0 until the client session started. */
	public int hardware_pkg;
	private final String mDevUID;
	private final String mViewAccount;
	private final String mViewPassword;
	private volatile String mRecordFilePath;

	public Camera(String uid, String viewAccount, String viewPassword) {
		mDevUID = uid;
		mViewAccount = viewAccount;
		mViewPassword = viewPassword;
	}

	public String getmDevUID() {
		return mDevUID;
	}

	/** The file of the current or last recording, or null. */
	public String getRecordFilePath() {
		return mRecordFilePath;
	}

	public void setRecordFilePath(String path) {
		mRecordFilePath = path;
	}
}
