/*
 * Collects what is known about a device while it is being added: connection status, type and
 * model, name, ids, MAC, and Wi-Fi name and password. It implements Serializable, so a whole
 * instance can be written with Java serialization, and every field is a String or an int, which
 * serialize directly.
 */
package com.zenvatix.model.bean;

import java.io.Serializable;

/**
 * 添加设备的完整信息
 */
public class DevAddBean implements Serializable {
    /**
     * An int, so it is 0 until it is set, unlike the String fields, which start null.
     */
    private int status; //门铃连接状态
    private String devType;
    private String devName; //设备名
    private String devId;//设备ID
    private String typeUrl;//设备具体型号
    private String mac;
    private String ssid_pwd;
    private String ssid;
    private String doorbellId;//门铃ID
    private String intentType;

    public String getIntentType() {
        return intentType;
    }

    public void setIntentType(String intentType) {
        this.intentType = intentType;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public void setTypeUrl(String typeUrl) {
        this.typeUrl = typeUrl;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }


    /**
     * Leaves status at 0 and every other field null; callers fill it through the setters.
     */
    public DevAddBean() {

    }

    /**
     * Sets only status, model and device id, while name, type, MAC, Wi-Fi details, bell id and
     * intent type stay null.
     */
    public DevAddBean(int status, String typeUrl, String devId) {
        this.status = status;
        this.typeUrl = typeUrl;
        this.devId = devId;
    }

    public String getSsid_pwd() {
        return ssid_pwd;
    }

    public void setSsid_pwd(String ssid_pwd) {
        this.ssid_pwd = ssid_pwd;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /**
     * Works like the three-argument form and also stores the MAC address.
     */
    public DevAddBean(int status, String typeUrl, String devId, String mac) {
        this.status = status;
        this.typeUrl = typeUrl;
        this.devId = devId;
        this.mac = mac;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Writes the doorbellId field, although the accessor pair is named BellId rather than after
     * the field.
     */
    public void setBellId(String doorbellId) {
        this.doorbellId = doorbellId;
    }

    public String getBellId() {
        return doorbellId;
    }
}
