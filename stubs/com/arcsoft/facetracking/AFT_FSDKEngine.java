// Stand-in for the ArcSoft face tracking SDK (native, not served by any public registry); written from the app's callers.
package com.arcsoft.facetracking;

import java.util.List;

/**
 * Face tracking engine. This stand-in has no detector: it finds no face in any frame.
 */
public class AFT_FSDKEngine {

    public void AFT_FSDK_InitialFaceEngine(String appId, String key, int orientation, int scale, int maxFaces) {
    }

    /**
     * Adds the faces found in the frame to result; here none.
     */
    public void AFT_FSDK_FaceFeatureDetect(byte[] data, int width, int height, int format, List<AFT_FSDKFace> result) {
    }

    public void AFT_FSDK_UninitialFaceEngine() {
    }
}
