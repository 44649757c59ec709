// Stand-in for the Umeng social share SDK (not served by any public registry); written from the app's callers.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Told how a share to a platform went.
 */
public interface UMShareListener {

    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
