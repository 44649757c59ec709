// Stand-in for the Alibaba cloud push SDK (not served by any public registry); written from the app's callers.
package com.alibaba.sdk.android.push.notification;

/**
 * A data message: the app id the sender gave it, its title and its content (the app sends JSON).
 */
public class CPushMessage {
    private final String appId;
    private final String title;
    private final String content;

    public CPushMessage(String appId, String title, String content) {
        this.appId = appId;
        this.title = title;
        this.content = content;
    }

    public String getAppId() {
        return appId;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
