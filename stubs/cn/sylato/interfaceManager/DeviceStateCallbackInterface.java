// Stand-in for the fisheye camera SDK's callback plumbing (no public artifact).
package cn.sylato.interfaceManager;

/**
 * Connection states of a fisheye session: 419426 P2P connected, 419433 client started (video can
 * run), 419432 connection failed, 419427 disconnected, 419429 session lost.
 */
public interface DeviceStateCallbackInterface {
	void DeviceStateCallbackInterface(String UId, int type, int state);

	void DeviceStateCallbackLiveInterface(String UId, int type, int state);
}
