// Stand-in for the Xiaomi push SDK (not served by any public registry); written from the app's callers.
package com.xiaomi.mipush.sdk;

/**
 * A notification message: title, description (the shown text), content (the app's JSON payload)
 * and the id of the status-bar notification.
 */
public class MiPushMessage {
    private final String title;
    private final String description;
    private final String content;
    private final int notifyId;

    public MiPushMessage(String title, String description, String content, int notifyId) {
        this.title = title;
        this.description = description;
        this.content = content;
        this.notifyId = notifyId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getContent() {
        return content;
    }

    public int getNotifyId() {
        return notifyId;
    }

    @Override
    public String toString() {
        return "MiPushMessage{title=" + title + ", description=" + description + ", content=" + content
                + ", notifyId=" + notifyId + "}";
    }
}
