// Stand-in for the ArcSoft face tracking SDK (native, not served by any public registry); written from the app's callers.
package com.arcsoft.facetracking;

import android.graphics.Rect;

/**
 * A face found in a frame: its rectangle in frame pixels.
 */
public class AFT_FSDKFace {
    private final Rect rect;

    public AFT_FSDKFace(Rect rect) {
        this.rect = rect;
    }

    public Rect getRect() {
        return rect;
    }
}
