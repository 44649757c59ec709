// Stand-in for the camera SDK's log helper (com.utils.LogOut, not served by any registry); writes to android.util.Log.
package com.utils;

import android.util.Log;

public class LogOut {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
