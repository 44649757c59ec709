/*
 * Keeps every key any server answer may carry in one flat object, so each call fills only its own
 * subset. Apart from privileges and the four lists, every value arrives as a String, including
 * numbers, flags and timestamps, and callers convert it themselves. Only the four session fields
 * have setters. The rest are written by Gson alone and are read-only to the app.
 */
package com.zenvatix.model.http;

import com.zenvatix.model.bean.DevMsgInfo;
import com.zenvatix.model.bean.DeviceInfo;
import com.zenvatix.model.bean.SystemMessage;
import com.zenvatix.model.bean.UserInfo;

import java.util.List;

/**
 * Payload of MobellResponse for every call: Gson fills the fields whose names match the JSON keys
 * of the answer and leaves the rest null. Session, profile, device, URL and list fields share this
 * one class.
 */
public class ResponseData {

    /**
     * Token and lifetime stay as the raw strings from the answer. Nothing here parses or checks
     * expiry.
     */
    private String oauthToken;
    private String expiresIn;
    private String userId;
    private String userName;
    private String address;
    private String validToken;
    private String userNameCode;
    private String sex;
    private String birthday;
    private String nickname;
    private String realName;
    private String identity;
    private String introduce;
    private String email;
    private String headPortraitUrl;
    private String flag;
    private String region;
    private String location;
    private String registerTimestamp;
    private String cloudId;
    private String deviceName;
    private String deviceType;
    private String typeUrl;
    /**
     * AddDevActivity passes this to Integer.parseInt, so for the device lookup it must hold a
     * decimal number.
     */
    private String status;
    private String serialNo;
    private String uread;
    private String monthStatus;
    private String privateDownloadUrl;
    private String uploadToken;
    /**
     * This is a primitive, so an answer without the key leaves it at 0, not null.
     */
    private int privileges;
    /**
     * All four lists are null, not empty, when the answer has no such key, so readers check for
     * null before iterating.
     */
    private List<DeviceInfo> deviceList;
    private List<DevMsgInfo> messageList;
    private List<UserInfo> userList;
    private List<SystemMessage> systemMessageList;

    /**
     * Gson can build the object through this no-argument constructor. Keys absent from the JSON
     * then keep Java defaults: null for references and 0 for privileges.
     */
    public ResponseData() {
    }

    public String getOauthToken() {
        return oauthToken;
    }

    public void setOauthToken(String oauthToken) {
        this.oauthToken = oauthToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * From here on, fields have getters only, because their values come from deserialisation and
     * the app never writes them.
     */
    public String getAddress() {
        return address;
    }

    public String getValidToken() {
        return validToken;
    }

    /**
     * The getter's name does not match the field's, but Gson maps fields directly, so the JSON key
     * is still userNameCode.
     */
    public String getmUserNameCode() {
        return userNameCode;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdentity() {
        return identity;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getEmail() {
        return email;
    }

    public String getHeadPortraitUrl() {
        return headPortraitUrl;
    }

    public String getFlag() {
        return flag;
    }

    public String getRegion() {
        return region;
    }

    public String getLocation() {
        return location;
    }

    public String getRegisterTimestamp() {
        return registerTimestamp;
    }

    public String getCloudId() {
        return cloudId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getTypeUrl() {
        return typeUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getUread() {
        return uread;
    }

    public String getMonthStatus() {
        return monthStatus;
    }

    public String getPrivateDownloadUrl() {
        return privateDownloadUrl;
    }

    public String getUploadToken() {
        return uploadToken;
    }

    public int getPrivileges() {
        return privileges;
    }

    public List<DeviceInfo> getDeviceList() {
        return deviceList;
    }

    public List<DevMsgInfo> getMessageList() {
        return messageList;
    }

    public List<UserInfo> getUserList() {
        return userList;
    }

    public List<SystemMessage> getSystemMessageList() {
        return systemMessageList;
    }
}
