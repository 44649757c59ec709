// Stand-in for the Umeng social share SDK (not served by any public registry); written from the app's callers.
package com.umeng.socialize.bean;

/**
 * The share platforms the app offers.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
