/*
 * Holds a pair of signed URLs with an expiry and a request time; the two times are boxed Longs, so
 * they are null until set rather than 0, and unboxing one while it is unset throws a
 * NullPointerException.
 */
package com.zenvatix.model.bean;

public class DevUrlMsgInfo {
    private Long expireIn;
    private Long reqTime;
    private String signaUrl;
    private String staySignaUrl;

    public String getStaySignaUrl() {
        return staySignaUrl;
    }

    public void setStaySignaUrl(String staySignaUrl) {
        this.staySignaUrl = staySignaUrl;
    }

    public String getSignaUrl() {
        return signaUrl;
    }

    public void setSignaUrl(String signaUrl) {
        this.signaUrl = signaUrl;
    }

    public Long getExpireIn() {
        return expireIn;
    }

    public void setExpireIn(Long expireIn) {
        this.expireIn = expireIn;
    }

    public Long getReqTime() {
        return reqTime;
    }

    public void setReqTime(Long reqTime) {
        this.reqTime = reqTime;
    }
}
