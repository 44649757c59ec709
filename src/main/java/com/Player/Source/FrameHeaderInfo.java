/*
 * Decodes one 36-byte frame header at a given offset: five 4-byte integers, a type byte with three
 * padding bytes, a channel integer, standard and image-size bytes with two padding bytes, and a
 * frame number. Each integer goes through BxsDemuxFilter.ByteArrayToint, which fixes the byte
 * order. decode returns false and leaves the fields unchanged when the offset is negative or fewer
 * than 36 bytes follow it. That lets callers walk packed sub-frame headers safely.
 */
package com.Player.Source;

final class FrameHeaderInfo {
	/**
	 * Must equal the 36 bytes decode reads; callers use it to dequeue and step over headers.
	 */
	static int size = 36;
	int ulDataLen;                         // 数据长度
	int ulFrameType;             // 帧类型
	int ulTimeSec;                         // 时间戳
	int ulTimeUsec;
	int ulFrameDataOffset;           // 帧中数据偏移量
	
	
	byte type;
	byte pad0_0;
	byte pad0_1;
	byte pad0_2;

	int iChannel; // channel number
	byte videoStandard;    // PAL/NTSC
	byte imageSize;        // image size
	byte pad1_0;
	byte pad1_1;

	int ulFrameNumber;               // 帧序号
	public boolean decode(byte[] decodeData,int offerset)
	{
		boolean flag=false;
		
		if(offerset >= 0 && decodeData.length - offerset >= 36)
		{
		    byte[] indata = new byte[4];
		    System.arraycopy(decodeData, offerset, indata, 0, 4);
		    ulDataLen = BxsDemuxFilter.ByteArrayToint(indata);
		    
	      	System.arraycopy(decodeData, offerset + 4, indata, 0, 4);
	      	ulFrameType = BxsDemuxFilter.ByteArrayToint(indata);

	      	System.arraycopy(decodeData, offerset + 8, indata, 0, 4);
	      	ulTimeSec = BxsDemuxFilter.ByteArrayToint(indata);

	      	System.arraycopy(decodeData, offerset + 12, indata, 0, 4);
	      	ulTimeUsec = BxsDemuxFilter.ByteArrayToint(indata);

	      	System.arraycopy(decodeData, offerset + 16, indata, 0, 4);
	      	ulFrameDataOffset = BxsDemuxFilter.ByteArrayToint(indata);
	      	//20-23
	      	type = decodeData[offerset + 20];
	      	pad0_0 = decodeData[offerset + 21];
	      	pad0_1 =  decodeData[offerset + 22];
	      	pad0_2 =  decodeData[offerset + 23];

	      	System.arraycopy(decodeData, offerset + 24, indata, 0, 4);
	      	iChannel = BxsDemuxFilter.ByteArrayToint(indata);
	      	//28-31
	      	videoStandard = decodeData[offerset + 28];
	      	imageSize = decodeData[offerset + 29];
	      	pad1_0 =  decodeData[offerset + 30];
	      	pad1_1 =  decodeData[offerset + 31];
	      
	      	System.arraycopy(decodeData, offerset + 32, indata, 0, 4);
	      	ulFrameNumber = BxsDemuxFilter.ByteArrayToint(indata);
	      	
			flag=true;
		}
		return flag;
	}
}
