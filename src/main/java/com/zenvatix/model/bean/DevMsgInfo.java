package com.zenvatix.model.bean;

import java.io.Serializable;

/**
 * A device message from the server (visitor record, alarm notice or share invite). Field names
 * are the JSON keys; isRead is the text "true"/"false", and titleDate is set by the app only.
 */
public class DevMsgInfo implements Serializable {
    private String msgId;
    private String cloudId;
    private String type;
    private String content;
    private String isRead;
    private boolean isAnswered;
    private String timestamp;
    private String userName;
    private String titleDate;

    public String getMsgId() {
        return msgId;
    }

    public String getCloudId() {
        return cloudId;
    }

    public void setCloudId(String cloudId) {
        this.cloudId = cloudId;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getIsRead() {
        return isRead;
    }

    public void setIsRead(String isRead) {
        this.isRead = isRead;
    }

    public boolean getIsAnswered() {
        return isAnswered;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getUserName() {
        return userName;
    }

    public String getTitleDate() {
        return titleDate;
    }

    public void setTitleDate(String titleDate) {
        this.titleDate = titleDate;
    }
}
