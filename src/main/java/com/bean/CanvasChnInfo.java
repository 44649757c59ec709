/*
 * Serializable per-channel view of a device, built from a DevInfo by copying its name, channel
 * count and selected channel, address, port, credentials, type, protocol and account, with an
 * added canvas id, stream type and online flag.
 */
package com.bean;

import java.io.Serializable;

public class CanvasChnInfo implements Serializable {

	private static final long serialVersionUID = 15632442412789L;

	public int canvasId;
	
	public int devChnNum;
	public String devName;
	public int devChn;
	
	public String devAddr;
	public int devPort;
	public String devUsrName;
	public String devPswd;
	
	public int connMode;
	public int streamType;
	public int protocalType;
	
	public boolean bOnline;
	
	public String accountUserName;
	
	/**
	 * Fields are taken from devinfo as they stand: devAddr comes from devSerial and connMode from
	 * devType. streamType starts at 0, bOnline at false and canvasId at its default 0. A null
	 * devinfo throws NullPointerException.
	 */
	public CanvasChnInfo(DevInfo devinfo){
		devChnNum = devinfo.channelNum;
		devName = devinfo.devName;
		devChn = devinfo.currentChannel;
		
		devAddr = devinfo.devSerial;
		devPort = devinfo.port;
		devUsrName = devinfo.devUsername;
		devPswd = devinfo.devPassword;
		
		connMode = devinfo.devType;
		streamType = 0;
		protocalType = devinfo.protocalType;
		bOnline = false;
		
		accountUserName = devinfo.accountUserName;
	}
}
