// Stand-in for the camera SDK's com.utils.UtilityCommon (not served by any registry): only the date and time structs its callers use.
package com.utils;

public class UtilityCommon {

	/** A calendar date. */
	public static class Owsp_DATE {
		public short m_year;
		public byte m_month;
		public byte m_day;
	}

	/** A time of day. */
	public static class Owsp_TIME {
		public byte m_hour;
		public byte m_minute;
		public byte m_second;
	}
}
