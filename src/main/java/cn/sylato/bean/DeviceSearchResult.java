/*
 * Plain serializable record of one device found by a search, holding its UID, IP address and port.
 */
package cn.sylato.bean;

import java.io.Serializable;

public class DeviceSearchResult implements Serializable{

	private static final long serialVersionUID = 1L;
	//UID
    public String UID;
  //IP地址
    public String IP;
  //端口

	private int port;

	public DeviceSearchResult(){

	}

	public DeviceSearchResult(String uid, String ip, int port){
		this.UID = uid;
		this.IP = ip;
		this.port = port;
	}
}
