// Stand-in for the fisheye camera SDK's callback plumbing (no public artifact).
package cn.sylato.interfaceManager;

/** Holds the one LiveViewTimeCallBackInterface the camera session reports to. */
public class LiveViewTimeStateCallbackInterface_Manager {
	private static final LiveViewTimeStateCallbackInterface_Manager INSTANCE = new LiveViewTimeStateCallbackInterface_Manager();
	private volatile LiveViewTimeCallBackInterface mCallback;

	public static LiveViewTimeStateCallbackInterface_Manager getInstance() {
		return INSTANCE;
	}

	public void setmCallback(LiveViewTimeCallBackInterface callback) {
		mCallback = callback;
	}

	/** The callback set last, or null. */
	public LiveViewTimeCallBackInterface getmCallback() {
		return mCallback;
	}
}
