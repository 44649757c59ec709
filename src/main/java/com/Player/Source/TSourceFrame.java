package com.Player.Source;

/**
 * One audio or video frame taken from a source: the payload (iData, iLen bytes long), its
 * timestamp or frame number, the encoding and the kind of frame.
 */
public class TSourceFrame {
	public byte[] iData;
	public int iLen;
	public int iPTS;
	public int EncodeType;
	public int Framekind;
	public int frameLength;
}
