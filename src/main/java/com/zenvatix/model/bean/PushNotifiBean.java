/*
 * Holds one push notification as five strings, the same fields as CPushMessageBean; neither class
 * refers to the other, so copying between them is done field by field.
 */
package com.zenvatix.model.bean;

public class PushNotifiBean {
    private String notice;
    /**
     * Delay time and timestamp stay as text, so any time arithmetic needs parsing first.
     */
    private String delayTime;
    private String snapshotUrl;
    private String cloudId;
    private String timestamp;
    public String getDelayTime() {
        return delayTime;
    }
    public void setDelayTime(String delayTime) {
        this.delayTime = delayTime;
    }
    public String getSnapshotUrl() {
        return snapshotUrl;
    }
    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }
    public String getCloudId() {
        return cloudId;
    }
    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }
    public String getTimestamp() {
        return timestamp;
    }
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
    public String getNotice() {
        return notice;
    }
    public void setNotice(String notice) {
        this.notice = notice;
    }


}
