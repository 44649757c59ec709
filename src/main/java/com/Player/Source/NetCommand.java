/*
 * Decodes the 20-byte command header as five consecutive 4-byte integers through
 * BxsDemuxFilter.ByteArrayToint. The caller must pass at least 20 bytes, because decode does no
 * length check and always returns true.
 */
package com.Player.Source;

final class NetCommand {
	int command;
	int length;
	int page;
	int play_fileId;
	int searchDate;
	public boolean decode(byte[] decodeData)
	{
	    byte[] indata = new byte[4];
	    System.arraycopy(decodeData, 0, indata, 0, 4);
	    command = BxsDemuxFilter.ByteArrayToint(indata);
	    
      	System.arraycopy(decodeData, 0 + 4, indata, 0, 4);
      	length = BxsDemuxFilter.ByteArrayToint(indata);

      	System.arraycopy(decodeData, 0 + 8, indata, 0, 4);
      	page = BxsDemuxFilter.ByteArrayToint(indata);

      	System.arraycopy(decodeData, 0 + 12, indata, 0, 4);
      	play_fileId = BxsDemuxFilter.ByteArrayToint(indata);

      	System.arraycopy(decodeData, 0 + 16, indata, 0, 4);
      	searchDate = BxsDemuxFilter.ByteArrayToint(indata);

		return true;
	}
}
