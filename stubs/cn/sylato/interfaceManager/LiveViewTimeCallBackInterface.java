// Stand-in for the fisheye camera SDK's callback plumbing (no public artifact).
package cn.sylato.interfaceManager;

public interface LiveViewTimeCallBackInterface {
	/** Epoch second of the frame on screen. */
	void TimeUTCStatecallback(long UTCtime);

	void saveTimeMsSeccallback(long saveTimes);
}
