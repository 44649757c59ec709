// Stand-in for the fisheye camera SDK's callback plumbing (no public artifact).
package cn.sylato.interfaceManager;

/** Holds the one TimeLineTouchCallBackInterface the camera session reports to. */
public class TimeLineTouchCallbackInterface_Manager {
	private static final TimeLineTouchCallbackInterface_Manager INSTANCE = new TimeLineTouchCallbackInterface_Manager();
	private volatile TimeLineTouchCallBackInterface mCallback;

	public static TimeLineTouchCallbackInterface_Manager getInstance() {
		return INSTANCE;
	}

	public void setmCallback(TimeLineTouchCallBackInterface callback) {
		mCallback = callback;
	}

	/** The callback set last, or null. */
	public TimeLineTouchCallBackInterface getmCallback() {
		return mCallback;
	}
}
