// Stand-in for the fisheye camera SDK's callback plumbing (no public artifact).
package com.timeline.listenview;

public interface RollBackToCurrentTimeCallbackInterface {
	/** The time line went back to now (epoch seconds): return to live video. */
	void RollBackToCurrentTimecallback(int mTimeUTC);
}
