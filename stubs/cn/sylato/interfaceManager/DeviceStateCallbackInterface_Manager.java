// Stand-in for the fisheye camera SDK's callback plumbing (no public artifact).
package cn.sylato.interfaceManager;

/** Holds the one DeviceStateCallbackInterface the camera session reports to. */
public class DeviceStateCallbackInterface_Manager {
	private static final DeviceStateCallbackInterface_Manager INSTANCE = new DeviceStateCallbackInterface_Manager();
	private volatile DeviceStateCallbackInterface mCallback;

	public static DeviceStateCallbackInterface_Manager getInstance() {
		return INSTANCE;
	}

	public void setmCallback(DeviceStateCallbackInterface callback) {
		mCallback = callback;
	}

	/** The callback set last, or null. */
	public DeviceStateCallbackInterface getmCallback() {
		return mCallback;
	}
}
