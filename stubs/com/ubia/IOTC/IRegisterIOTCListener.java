// Stand-in for the fisheye camera SDK's listener interface (no public artifact).
package com.ubia.IOTC;

import android.graphics.Bitmap;

public interface IRegisterIOTCListener {
	void receiveFrameData(Camera camera, int avChannel, Bitmap bitmap);

	/** onlineNum has 0x80 set for recorded video; avFrameTimeStamp is the frame's epoch second. */
	void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNum, int timeStamp, int avFrameTimeStamp);

	void receiveSessionInfo(Camera camera, int resultCode);

	void receiveChannelInfo(Camera camera, int channel, int infoType);

	/** avIOCtrlMsg holds little-endian ints; infoType 795 is a playback event, 961 the device info. */
	void receiveIOCtrlData(Camera camera, int avChannel, int infoType, byte[] avIOCtrlMsg);

	void receiveCameraCtl(Camera camera, int nchannel, int controlCmd, byte[] data);
}
