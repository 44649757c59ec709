// Stand-in for the fisheye camera SDK's callback plumbing (no public artifact).
package com.timeline.listenview;

/** Holds the one GetTimelineBitMapbackInterface the camera session reports to. */
public class GetTimelineBitMapCallback_Manager {
	private static final GetTimelineBitMapCallback_Manager INSTANCE = new GetTimelineBitMapCallback_Manager();
	private volatile GetTimelineBitMapbackInterface mCallback;

	public static GetTimelineBitMapCallback_Manager getInstance() {
		return INSTANCE;
	}

	public void setmCallback(GetTimelineBitMapbackInterface callback) {
		mCallback = callback;
	}

	/** The callback set last, or null. */
	public GetTimelineBitMapbackInterface getmCallback() {
		return mCallback;
	}
}
