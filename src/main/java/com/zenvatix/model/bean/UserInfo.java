/*
 * Holds a user's profile as plain strings, with no parsing or checking of values such as sex,
 * birthday or flag. Instances come either from the constructor or from Gson, which fills the
 * fields directly by name. Because it is Serializable, a whole profile can be written out in one
 * piece.
 */
package com.zenvatix.model.bean;

import java.io.Serializable;

/**
 * A user's profile: the signed-in user's own (built by MainActivity from getInformation) or an
 * entry of a device's share list (userList, filled by Gson; flag "1" owner, "2" shared, "3"
 * pending). Field names are the JSON keys.
 */
public class UserInfo implements Serializable {
    /**
     * Some of these fields, such as userId, email and headPortraitUrl, have no getter here. Gson
     * reads and writes fields by reflection, so they still travel through JSON.
     */
    private String userId;
    private String userName;
    private String sex;
    private String registerTimestamp;
    private String nickname;
    private String birthday;
    private String realName;
    private String identity;
    private String introduce;
    private String email;
    private String headPortraitUrl;
    private String flag;
    private String region;
    private String location;
    /**
     * validToken and address are not constructor parameters. On a constructed object they stay
     * null until setValidToken or setAddress is called.
     */
    private String validToken;
    private String address;

    /**
     * All fourteen parameters are Strings, so the compiler cannot catch swapped arguments. Callers
     * must pass them in exactly this order, which is the field order.
     */
    public UserInfo(String userId, String userName, String sex, String registerTimestamp, String nickname,
                    String birthday, String realName, String identity, String introduce, String email,
                    String headPortraitUrl, String flag, String region, String location) {
        this.userId = userId;
        this.userName = userName;
        this.sex = sex;
        this.registerTimestamp = registerTimestamp;
        this.nickname = nickname;
        this.birthday = birthday;
        this.realName = realName;
        this.identity = identity;
        this.introduce = introduce;
        this.email = email;
        this.headPortraitUrl = headPortraitUrl;
        this.flag = flag;
        this.region = region;
        this.location = location;
    }

    public String getUserName() {
        return userName;
    }

    public String getSex() {
        return sex;
    }

    /**
     * The setters change only this object; nothing in this class sends the new values anywhere.
     */
    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getNickname() {
        return nickname;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getRealName() {
        return realName;
    }

    public String getIdentity() {
        return identity;
    }

    public String getFlag() {
        return flag;
    }

    public String getLocation() {
        return location;
    }

    public String getValidToken() {
        return validToken;
    }

    public void setValidToken(String validToken) {
        this.validToken = validToken;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
