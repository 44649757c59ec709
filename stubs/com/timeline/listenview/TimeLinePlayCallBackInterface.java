// Stand-in for the fisheye camera SDK's callback plumbing (no public artifact).
package com.timeline.listenview;

public interface TimeLinePlayCallBackInterface {
	/** The user chose a past time on the time line (epoch seconds) to play back. */
	void TimeLinePlayStatecallback(int playBackTimeUTC);
}
