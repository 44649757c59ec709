/*
 * Holds one push message as five plain strings (notice, delay time, snapshot URL, cloud id and
 * timestamp), each with a getter and setter and no checks, so every field is null until it is set.
 */
package com.zenvatix.model.bean;

public class CPushMessageBean {
    private String notice;
    /**
     * Delay time and timestamp are kept as text and nothing here parses them, so callers must
     * convert them before doing any time arithmetic.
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
    public String getNotice() {
        return notice;
    }
    public void setNotice(String notice) {
        this.notice = notice;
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

}
