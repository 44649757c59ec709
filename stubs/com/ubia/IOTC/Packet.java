// Stand-in for the fisheye camera SDK's byte helper com.ubia.IOTC.Packet (no public artifact).
package com.ubia.IOTC;

public class Packet {
	/** The little-endian int at offset. */
	public static int byteArrayToInt_Little(byte[] data, int offset) {
		return (data[offset] & 0xff) | ((data[offset + 1] & 0xff) << 8)
				| ((data[offset + 2] & 0xff) << 16) | ((data[offset + 3] & 0xff) << 24);
	}

	/** Writes value as a little-endian int at offset. */
	public static void intToByteArray_Little(int value, byte[] data, int offset) {
		data[offset] = (byte) value;
		data[offset + 1] = (byte) (value >>> 8);
		data[offset + 2] = (byte) (value >>> 16);
		data[offset + 3] = (byte) (value >>> 24);
	}
}
