// Stand-in for the fisheye camera SDK's device list holder (no public artifact): its static list only.
package cn.sylato.base;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.sylato.bean.DeviceInfo;

public class MainCameraFragment {
	/** The fisheye devices the app works with. */
	public static List<DeviceInfo> DeviceList = new CopyOnWriteArrayList<>();

	/** The device of the list with this UID, or null. */
	public static DeviceInfo getexistDevice(String uid) {
		for (DeviceInfo d : DeviceList) {
			if (d.UID != null && d.UID.equals(uid)) {
				return d;
			}
		}
		return null;
	}
}
