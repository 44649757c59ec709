// Stand-in for the Umeng social share SDK (not served by any public registry); written from the app's callers.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

/**
 * An image to share: a URL, a resource id, a file or encoded bytes.
 */
public class UMImage {
    private final Object source;

    public UMImage(Context context, String url) {
        this.source = url;
    }

    public UMImage(Context context, int resId) {
        this.source = resId;
    }

    public UMImage(Context context, File file) {
        this.source = file;
    }

    public UMImage(Context context, byte[] bytes) {
        this.source = bytes;
    }

    @Override
    public String toString() {
        return "UMImage{" + (source instanceof byte[] ? ((byte[]) source).length + " bytes" : source) + "}";
    }
}
