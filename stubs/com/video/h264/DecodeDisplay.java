// Stand-in for the camera SDK's native H.264 decoder com.video.h264.DecodeDisplay (not served by any registry).
// It decodes the stand-in devices' raw frames instead of H.264: bytes 0-1 width and 2-3 height
// (big-endian), then width x height pixels of 3 bytes each (red, green, blue), row by row.
package com.video.h264;

import android.graphics.Bitmap;

public class DecodeDisplay {
	/** Voice-only listening: video frames are not shown. */
	public static boolean IsAudioListening;
	/** Two-way voice: the microphone is sent while talking. */
	public static boolean AudioThreadON_OFF;
	/** Face tracking wants the video frames. */
	public static boolean IsStartFaceFTR;

	/**
	 * The picture in the first len bytes of data, or null when they hold no whole frame.
	 */
	public static Bitmap decode(byte[] data, int len) {
		if (data == null || len < 4 || len > data.length) {
			return null;
		}
		int width = ((data[0] & 0xff) << 8) | (data[1] & 0xff);
		int height = ((data[2] & 0xff) << 8) | (data[3] & 0xff);
		if (width == 0 || height == 0 || len < 4 + width * height * 3) {
			return null;
		}
		int[] pixels = new int[width * height];
		for (int i = 0, p = 4; i < pixels.length; i++, p += 3) {
			pixels[i] = 0xff000000 | ((data[p] & 0xff) << 16) | ((data[p + 1] & 0xff) << 8) | (data[p + 2] & 0xff);
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
