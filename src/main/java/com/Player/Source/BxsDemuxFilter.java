/*
 * Builds binary request packets. GetSVRLISTEN fills a NetRequest with command 101 and encodes it.
 * The other three builders write fixed layouts of 4-byte least-significant-first ints from
 * BigEdition, plus zero padding, into a byte stream. Any exception makes a builder return null.
 * mNetworkFilter is static, so SetParam changes it for every instance.
 */
package com.Player.Source;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public class BxsDemuxFilter {

	public BxsDemuxFilter() {
	}

	static BxsNetworkFilter mNetworkFilter = null;
	public static int count=0;
	public void SetParam(BxsNetworkFilter _obj) {
		mNetworkFilter = _obj;
	}

	public byte[] GetSVRLISTEN(String Svrlisten) {
		try {
			NetRequest	netReq = new NetRequest();
			netReq.cmd = 101;
			byte[] tmp = Svrlisten.getBytes("US-ASCII");
			// A name longer than the dvrName array throws, and the method then returns null.
			System.arraycopy(tmp, 0, netReq.dvrName, 0, tmp.length);
			tmp ="pc".getBytes("US-ASCII");
			System.arraycopy(tmp, 0, netReq.SuperPassWord, 0, tmp.length);
			netReq.port1 = 0;
			netReq.port2 = 0;
			return netReq.encode();
		} catch (Exception e) {
			System.err.println(e.getMessage());
			return null;
		}
	}


	public byte[] doRequestLogin(String USERID, String PASSWORD) {
		ByteArrayOutputStream byte_Out;
		try {
			byte_Out = new ByteArrayOutputStream();
			DataOutputStream data_Out = new DataOutputStream(byte_Out);
			// Layout: command 18, length 20, twelve zero bytes, then a 10-byte user name and a
			// 10-byte password, zero-padded, for 40 bytes in total. A name or password over 10
			// bytes throws, and the method returns null.
			byte[] login_cmd = BigEdition(18);
			data_Out.write(login_cmd);
			byte[] length = BigEdition(20);
			data_Out.write(length);
			byte[] page = new byte[4];
			data_Out.write(page);
			data_Out.write(page);
			data_Out.write(page);
			byte[] ascii_user_name = new byte[10];
			byte[] tmp = USERID.getBytes("US-ASCII");
			System.arraycopy(tmp, 0, ascii_user_name, 0, tmp.length);
			data_Out.write(ascii_user_name);
			byte[] ascii_user_pass = new byte[10];
			tmp = PASSWORD.getBytes("US-ASCII");
			System.arraycopy(tmp, 0, ascii_user_pass, 0, tmp.length);
			data_Out.write(ascii_user_pass);
		} catch (Exception e) {
			System.out.println(e.toString());
			return null;
		}
		return byte_Out.toByteArray();
	}

	public byte[] Getparamsrequest(int FrameRate) {
		byte[] bs = null;
		ByteArrayOutputStream byte_Out;
		try {
			byte_Out = new ByteArrayOutputStream();
			DataOutputStream data_Out = new DataOutputStream(byte_Out);
			byte[] cmd = BigEdition(15);
			data_Out.write(cmd);
			// The bit-stream field is twenty times the frame rate, so 25 gives 500; the packet is
			// 20 bytes.
			byte[] iBitStream = BigEdition(FrameRate * 20);
			data_Out.write(iBitStream);
			byte[] frameRate = BigEdition(FrameRate);
			data_Out.write(frameRate);
			byte[] bytes = new byte[8];
			data_Out.write(bytes);
		} catch (Exception e) {
			return bs;
		}
		bs = byte_Out.toByteArray();
		return bs;
	}

	public byte[] GetlocalViewcmd(int DChannel) {
		byte[] bs = null;
		ByteArrayOutputStream byte_Out;
		try {
			byte_Out = new ByteArrayOutputStream();
			DataOutputStream data_Out = new DataOutputStream(byte_Out);
			byte[] bytes = new byte[8];
			byte[] cmd = BigEdition(11);
			data_Out.write(cmd);
			data_Out.write(bytes);
			// Sets one bit per channel, so channel 2 gives 4. Java uses only the low five bits of
			// the shift count, so channel 32 gives 1 again; the packet is 20 bytes.
			int activeChanel = 1 << DChannel;
			byte[] play_fileId = BigEdition(activeChanel);
			data_Out.write(play_fileId);
			bytes = new byte[4];
			data_Out.write(bytes);
		} catch (Exception e) {
			return bs;
		}
		bs = byte_Out.toByteArray();
		return bs;
	}

	// Reads the first four bytes as a little-endian int
	public static int ByteArrayToint(byte[] b) {

		int mask = 0xff;
		int temp = 0;
		int res = 0;
		// Builds the int from b[3] down to b[0]. For example, {1,2,0,0} gives 0x0201, which is
		// 513, and a set high bit in b[3] makes the result negative. b must hold at least four
		// bytes.
		for (int i = 3; i >= 0; i--) {
			res <<= 8;
			temp = b[i] & mask;
			res |= temp;
		}
		return res;
	}

	// Returns the four bytes of i, least significant first
	public static byte[] BigEdition(int i) {
		byte[] trans = new byte[4];
		trans[3] = (byte) (i & 0xFF);
		trans[2] = (byte) ((i & 0xFF00) >> 8);
		trans[1] = (byte) ((i & 0xFF0000) >> 16);
		// The shift sign-extends, but the cast to byte keeps only the low 8 bits, so negative
		// inputs encode correctly.
		trans[0] = (byte) ((i & 0xFF000000) >> 24);

		byte[] bytes = { trans[3], trans[2], trans[1], trans[0] };
		return bytes;
	}

}
