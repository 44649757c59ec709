/*
 * Holds the minimal data for one push: the doorbell cloud id, the snapshot address and the title
 * text, all plain strings that start null.
 */
package com.zenvatix.model.bean;

public class PushBean {
    private String cloudId;//门铃ID
    private String snapshotUrl;//快照地址
    private String title;//标题描述

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public String getSnapshotUrl() {
        return snapshotUrl;
    }

    public void setSnapshotUrl(String snapshotUrl) {
        this.snapshotUrl = snapshotUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
