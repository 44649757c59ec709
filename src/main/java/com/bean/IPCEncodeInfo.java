/*
 * Mutable holder of encoder settings: format, frame rate, bit rate, GOP, quality, mode and picture
 * width and height. print() writes every setting except ipcName to the Android verbose log under
 * the class tag.
 */
package com.bean;

import android.util.Log;

public class IPCEncodeInfo {

	public String ipcName;
	public int encodeFormat;
	public int frameRate;
	public int bitRate;
	public int gop;
	public int quality;
	public int encodeMode;
	public int pic_w;
	public int pic_h;
	
	private final String TAG="IPCEncodeInfo";
	
	public void print(){
		Log.v(TAG, "encodeFormat="+encodeFormat+" frameRate = "+frameRate+" bitRate = "+bitRate+" gop = "+gop
				+" quality = "+quality
				+" encodeMode = "+encodeMode
				+" pic_w = "+pic_w
				+" pic_h = "+pic_h
				);
	}
}
