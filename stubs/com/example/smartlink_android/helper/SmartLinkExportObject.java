// Stand-in for the vendor's Wi-Fi "smart link" library (no public artifact). No radio is used: the
// device that "hears" the broadcast is an online device of the shared data file (see
// com.stream.StandInDevices) that has no owner yet.
package com.example.smartlink_android.helper;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.Player.Source.TDiscoveryDevInfo;
import com.stream.StandInDevices;

import java.util.ArrayList;
import java.util.List;

public class SmartLinkExportObject {
	/** Message code of a found device; obj is a TDiscoveryDevInfo[], as the LAN search gives it. */
	public static final int FOUND = 1031;

	private volatile boolean mOpen = true;

	public SmartLinkExportObject(Activity activity) {
	}

	/**
	 * Sends the network name and password; every online device without an owner joins and is
	 * reported to handler as one FOUND message. Nothing is sent when none joined, when the name is
	 * empty or after closeConnection.
	 */
	public void connectWithSSID(String ssid, String password, Handler handler) {
		if (!mOpen || ssid == null || ssid.length() == 0 || handler == null) {
			return;
		}
		List<TDiscoveryDevInfo> joined = new ArrayList<>();
		for (StandInDevices.Device d : StandInDevices.all()) {
			if (d.online && (d.owner == null || d.owner.length() == 0)) {
				TDiscoveryDevInfo info = new TDiscoveryDevInfo();
				info.dev_uid = d.key();
				info.dev_mac = d.macAddress();
				info.dev_ver = d.version;
				joined.add(info);
			}
		}
		if (!joined.isEmpty()) {
			Message msg = Message.obtain(handler, FOUND, joined.toArray(new TDiscoveryDevInfo[0]));
			handler.sendMessage(msg);
		}
	}

	public void closeConnection() {
		mOpen = false;
	}
}
