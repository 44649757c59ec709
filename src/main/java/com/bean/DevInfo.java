/*
 * Serializable description of one device: identity, type, serial address and port, login
 * credentials, preview and playback modes, channel count and selected channel, protocol, tree
 * level and parent, and owning account. Three constructors and the static DeepCopy fill different
 * subsets of these fields, so any field they skip keeps its declared default. The copy constructor
 * also replaces the selected channel, so one device can yield an instance for each channel number
 * passed in. CanvasChnInfo reads the public fields directly; the getters and setters give the same
 * access.
 */
package com.bean;

import java.io.Serializable;

public class DevInfo implements Serializable {

	/**
	 * Fixed value so that serialized instances match this class across builds whose fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 7554226968057611293L;
	
	public int id;
	
	public int devType ;
	
	/**
	 * The name, serial, username and password start empty rather than null, but a null constructor
	 * argument overwrites that.
	 */
	public String devName = "" ;
	
	public String devSerial = "";
	
	public String devUsername = "";
	
	public String devPassword ="";
	
	public int devPreviewType;
	
	public int devPlaybackType;
	
	public int port;
	
	public int channelNum;
	
	/**
	 * Selected channel; stays 0 unless the full constructor, the copy constructor, DeepCopy or
	 * setCurrentChannel sets it.
	 */
	public int currentChannel = 0;
	
	public int level;
	
	public String parentid;
	
	/**
	 * -1 remains after the no-argument and nine-argument constructors, since neither sets it.
	 */
	public int protocalType = -1;
	
	public String accountUserName;
	
	
	public DevInfo(){
		
	}
	
	public DevInfo(int id, int devType, String devName,
			String devSerial, String devUsername, String devPassword,
			int devPreviewType, int devPlaybackType, int port, int channelNum,
			int currentChannel, int protocalType,String accountUserName) {
		super();
		this.id = id;
		this.devType = devType;
		this.devName = devName;
		this.devSerial = devSerial;
		this.devUsername = devUsername;
		this.devPassword = devPassword;
		this.devPreviewType = devPreviewType;
		this.devPlaybackType = devPlaybackType;
		this.port = port;
		this.channelNum = channelNum;
		this.currentChannel = currentChannel;
		this.protocalType = protocalType;
		this.accountUserName = accountUserName;
	}

	/**
	 * Leaves port, channelNum and currentChannel at 0 and protocalType at -1. No constructor sets
	 * level or parentid.
	 */
	public DevInfo(int id, int devType, String devName,
			String devSerial, String devUsername, String devPassword,
			int devPreviewType, int devPlaybackType,String accountUserName) {
		super();
		this.id = id;
		this.devType = devType;
		this.devName = devName;
		this.devSerial = devSerial;
		this.devUsername = devUsername;
		this.devPassword = devPassword;
		this.devPreviewType = devPreviewType;
		this.devPlaybackType = devPlaybackType;
		this.accountUserName = accountUserName;
	}

	/**
	 * Copies src field by field but takes chn as currentChannel, so src on channel 0 with chn 3
	 * gives an otherwise matching object on channel 3. level and parentid are not copied and stay
	 * 0 and null; strings are shared by reference.
	 */
	public DevInfo(DevInfo src, int chn){
		this.id = src.id;
		this.devType = src.devType;
		this.devName = src.devName;
		this.devSerial = src.devSerial;
		this.devUsername = src.devUsername;
		this.devPassword = src.devPassword;
		this.devPreviewType = src.devPreviewType;
		this.devPlaybackType = src.devPlaybackType;
		this.port = src.port;
		this.channelNum = src.channelNum;
		this.currentChannel = chn;
		this.protocalType = src.protocalType;
		this.accountUserName = src.accountUserName;
	}
	
	public int getProtocalType() {
		return protocalType;
	}

	public void setProtocalType(int protocalType) {
		this.protocalType = protocalType;
	}

	/**
	 * Unlike the copy constructor, this keeps srcInfo's currentChannel but does not copy
	 * accountUserName, level or parentid, so the result's accountUserName is null. A null srcInfo
	 * throws NullPointerException.
	 */
	public static DevInfo DeepCopy(DevInfo srcInfo){
		DevInfo info = new DevInfo();
		info.id = srcInfo.id;
		info.devType = srcInfo.devType;
		info.devName = srcInfo.devName;
		info.devSerial = srcInfo.devSerial;
		info.devUsername = srcInfo.devUsername;
		info.devPassword = srcInfo.devPassword;
		info.devPreviewType = srcInfo.devPreviewType;
		info.devPlaybackType = srcInfo.devPlaybackType;
		info.port = srcInfo.port;
		info.channelNum = srcInfo.channelNum;
		info.currentChannel = srcInfo.currentChannel;
		info.protocalType = srcInfo.protocalType;
	
		return info;
	}

	public String getAccountUserName() {
		return accountUserName;
	}

	public void setAccountUserName(String accountUserName) {
		this.accountUserName = accountUserName;
	}

	public int getId() {
		return id;
	}

	public int getCurrentChannel() {
		return currentChannel;
	}

	public void setCurrentChannel(int currentChannel) {
		this.currentChannel = currentChannel;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getDevType() {
		return devType;
	}

	public void setDevType(int devType) {
		this.devType = devType;
	}

	public String getDevName() {
		return devName;
	}

	public void setDevName(String devName) {
		this.devName = devName;
	}

	public String getDevSerial() {
		return devSerial;
	}

	public void setDevSerial(String devSerial) {
		this.devSerial = devSerial;
	}

	public String getDevUsername() {
		return devUsername;
	}

	public void setDevUsername(String devUsername) {
		this.devUsername = devUsername;
	}

	public String getDevPassword() {
		return devPassword;
	}

	public void setDevPassword(String devPassword) {
		this.devPassword = devPassword;
	}

	public int getDevPreviewType() {
		return devPreviewType;
	}

	public void setDevPreviewType(int devPreviewType) {
		this.devPreviewType = devPreviewType;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public int getChannelNum() {
		return channelNum;
	}

	public void setChannelNum(int channelNum) {
		this.channelNum = channelNum;
	}

	public int getDevPlaybackType() {
		return devPlaybackType;
	}

	public void setDevPlaybackType(int devPlaybackType) {
		this.devPlaybackType = devPlaybackType;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getParentid() {
		return parentid;
	}

	public void setParentid(String parentid) {
		this.parentid = parentid;
	}

	/**
	 * Leaves out level, parentid, protocalType and accountUserName.
	 */
	@Override
	public String toString() {
		return "DevInfo [id=" + id + ", devType=" + devType + ", devName="
				+ devName + ", devSerial=" + devSerial + ", devUsername="
				+ devUsername + ", devPassword=" + devPassword
				+ ", devPreviewType=" + devPreviewType + ", devPlaybackType="
				+ devPlaybackType + ", port=" + port + ", channelNum="
				+ channelNum + ", currentChannel=" + currentChannel + "]";
	}
	
}
