// Stand-in for the fisheye camera SDK's control definitions (no public artifact): the time helpers its callers use.
package com.ubia.IOTC;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class AVIOCTRLDEFs {

	public static class STimeDay {
		/** Local date and time of an epoch millisecond, "yyyy-MM-dd HH:mm:ss". */
		public static String getLocalTime(long millis) {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
		}

		/** Same as getLocalTime; used in log lines. */
		public static String changeToStringLocalTime(long millis) {
			return getLocalTime(millis);
		}
	}
}
