package com.zenvatix.model.bean;

import android.graphics.Bitmap;

/**
 * A local picture or video of the gallery: its path and the thumbnail made from it.
 */
public class FileBean {
    private String path;
    private Bitmap bitmap;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
