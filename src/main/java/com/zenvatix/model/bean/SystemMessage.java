package com.zenvatix.model.bean;

import java.io.Serializable;

/**
 * A system message of the message centre (systemMessageList of getSysMsg). Field names are the
 * JSON keys; msgId is what a delete sends back.
 */
public class SystemMessage implements Serializable {
    private String msgId;
    private String title;
    private String content;
    private String timestamp;

    public String getMsgId() {
        return msgId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
