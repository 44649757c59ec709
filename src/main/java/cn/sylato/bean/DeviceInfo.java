package cn.sylato.bean;

import android.graphics.Bitmap;

/**
 * A fisheye camera as the player layer knows it: UID, viewing account and password, the last
 * snapshot, the last connection state reported for it, its install mode and the channel shown.
 */
public class DeviceInfo {
	public String UID;
	public String viewAccount;
	public String viewPassword;
	public Bitmap snapshot;
	public int device_connect_state;
	public int installmode;
	private int channelIndex;

	public DeviceInfo(String uid, String viewAccount, String viewPassword) {
		this.UID = uid;
		this.viewAccount = viewAccount;
		this.viewPassword = viewPassword;
	}

	public int getChannelIndex() {
		return channelIndex;
	}

	public void setChannelIndex(int channelIndex) {
		this.channelIndex = channelIndex;
	}
}
