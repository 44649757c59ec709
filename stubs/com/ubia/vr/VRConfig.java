// Stand-in for the fisheye SDK's hardware table com.ubia.vr.VRConfig (no public artifact).
package com.ubia.vr;

public class VRConfig {
	private static final VRConfig INSTANCE = new VRConfig();

	public static class HARDWAEW_INFO {
		/** Vertical resolution of the sensor, 720 or 1080. */
		public int resolution;

		HARDWAEW_INFO(int resolution) {
			this.resolution = resolution;
		}
	}

	public static VRConfig getInstance() {
		return INSTANCE;
	}

	/** Hardware package 1 is a 720p sensor, 2 a 1080p one; others are unknown (null). */
	public HARDWAEW_INFO getDeviceType(int hardwarePkg) {
		switch (hardwarePkg) {
			case 1:
				return new HARDWAEW_INFO(720);
			case 2:
				return new HARDWAEW_INFO(1080);
			default:
				return null;
		}
	}
}
