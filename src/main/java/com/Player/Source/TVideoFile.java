package com.Player.Source;

/**
 * A recorded file on the device, as a record search lists it and as Play(TVideoFile) replays it.
 */
public class TVideoFile {
	public Date_Time startTime;
	public Date_Time endTime;
}
