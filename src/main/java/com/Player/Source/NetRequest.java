package com.Player.Source;

/**
 * Relay request of the BXS protocol, a fixed 232-byte block: cmd (4), dvrName (120),
 * SuperPassWord (100), port1 (4), port2 (4). Ints are written in the byte order of
 * BxsDemuxFilter.BigEdition and read back with BxsDemuxFilter.ByteArrayToint. The 232 bytes are
 * what BxsNetworkFilter waits for before it decodes a relay answer.
 */
public class NetRequest {
	public static final int SIZE = 232;

	public int cmd;
	public byte[] dvrName = new byte[120];
	public byte[] SuperPassWord = new byte[100];
	public int port1;
	public int port2;

	public byte[] encode() {
		byte[] out = new byte[SIZE];
		System.arraycopy(BxsDemuxFilter.BigEdition(cmd), 0, out, 0, 4);
		System.arraycopy(dvrName, 0, out, 4, dvrName.length);
		System.arraycopy(SuperPassWord, 0, out, 124, SuperPassWord.length);
		System.arraycopy(BxsDemuxFilter.BigEdition(port1), 0, out, 224, 4);
		System.arraycopy(BxsDemuxFilter.BigEdition(port2), 0, out, 228, 4);
		return out;
	}

	/**
	 * Reads the fields from the first 232 bytes of data; shorter input leaves them unchanged.
	 */
	public void decode(byte[] data) {
		if (data == null || data.length < SIZE) {
			return;
		}
		byte[] b = new byte[4];
		System.arraycopy(data, 0, b, 0, 4);
		cmd = BxsDemuxFilter.ByteArrayToint(b);
		System.arraycopy(data, 4, dvrName, 0, dvrName.length);
		System.arraycopy(data, 124, SuperPassWord, 0, SuperPassWord.length);
		System.arraycopy(data, 224, b, 0, 4);
		port1 = BxsDemuxFilter.ByteArrayToint(b);
		System.arraycopy(data, 228, b, 0, 4);
		port2 = BxsDemuxFilter.ByteArrayToint(b);
	}
}
