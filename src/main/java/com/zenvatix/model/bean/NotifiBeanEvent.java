package com.zenvatix.model.bean;

/**
 * EventBus payload the push receivers post for share and transfer notices: msgType
 * ("devmsgnotifi"), the text shown in the banner, and the notice kind ("shareMessage",
 * "TransferMessage").
 */
public class NotifiBeanEvent {
    private String msgType;
    private String description;
    private String msgNotice;

    public NotifiBeanEvent(String msgType, String description, String msgNotice) {
        this.msgType = msgType;
        this.description = description;
        this.msgNotice = msgNotice;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getDescription() {
        return description;
    }

    public String getMsgNotice() {
        return msgNotice;
    }
}
