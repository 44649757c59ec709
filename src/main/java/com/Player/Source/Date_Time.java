package com.Player.Source;

/**
 * Date and time of a record search or seek: a calendar date and a time of day down to the
 * millisecond.
 */
public class Date_Time {
	public short year;
	public short month;
	public byte day;
	public byte hour;
	public byte minute;
	public byte second;
	public int minsecond;
}
