/*
 * Shared constants: a log tag, integer codes 1 to 6 for the video, data, UI, snapshot and buffer
 * kinds, a local image path, and string keys.
 */
package com.sellebex;

public class Codec_V2Field {
	public static final String TAG = "ZimaLog:";
	public static final int FISH_VIDEO = 1;

	public static final int PLAY_VIDEO = 2;
	public static final int FISH_DATA = 3;
	public static final int FISH_UI = 4;
	public static final int FISH_SNAP = 5;
	
	public static final int BUFFER = 6;
	public static final String LOCALPATH_IMG_VIDEO = "/ZenvaTix_Photo/snap/img_video/";
	/**
	 * Not final, so any code can change CALLBELL, ISDEVELOPER or ISBITTEST, and every reader in
	 * the process then sees the new value.
	 */
	public static int CALLBELL = 1;
	//是否是开发者模式
	public static boolean ISDEVELOPER = false;
	
	public static boolean ISBITTEST = false;
	
	public static final String TEST_BIT = "test_bit";
	public static final String START_VOICE = "start_voice";
	
	public static final String REFRESH = "noitifi_data";
	
	public static final String NOVIDEODATA ="novideodata";
}
