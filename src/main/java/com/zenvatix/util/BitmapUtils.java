package com.zenvatix.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Bitmap helpers for the device list.
 */
public class BitmapUtils {

    /**
     * Crops the bitmap to the view's aspect ratio around its centre and scales it to the view's
     * size, so it fills the view without stretching. Returned unchanged while the view has no size
     * yet.
     */
    public static Bitmap createFitBitmap(ImageView view, Bitmap bitmap) {
        int viewW = view.getWidth();
        int viewH = view.getHeight();
        if (bitmap == null || viewW <= 0 || viewH <= 0) {
            return bitmap;
        }
        int srcW = bitmap.getWidth();
        int srcH = bitmap.getHeight();
        int cropW = srcW;
        int cropH = srcH;
        if ((long) srcW * viewH > (long) srcH * viewW) {
            cropW = Math.max(1, (int) ((long) srcH * viewW / viewH));
        } else {
            cropH = Math.max(1, (int) ((long) srcW * viewH / viewW));
        }
        Bitmap cropped = Bitmap.createBitmap(bitmap, (srcW - cropW) / 2, (srcH - cropH) / 2, cropW, cropH);
        return Bitmap.createScaledBitmap(cropped, viewW, viewH, true);
    }
}
