// Stand-in for the Umeng social share SDK (not served by any public registry); written from the app's callers.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMVideo;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;

/**
 * One share of one media object to one platform. No platform app is reached: share() tells the
 * listener, on the main thread, onStart and then onResult for the platform, or onError when
 * nothing was given to share. With Config.DEBUG on, the shared object is logged.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private Object media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMVideo video) {
        this.media = video;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        final Object shared = media;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (Config.DEBUG) {
                    Log.d("ShareAction", activity.getClass().getSimpleName() + " shares " + shared + " to " + target);
                }
                if (listener == null) {
                    return;
                }
                listener.onStart(target);
                if (shared == null) {
                    listener.onError(target, new IllegalStateException("nothing to share"));
                } else {
                    listener.onResult(target);
                }
            }
        });
    }
}
