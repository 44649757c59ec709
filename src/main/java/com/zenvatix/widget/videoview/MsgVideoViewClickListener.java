/*
 * Callbacks for a video view: cropping, downloading video, refreshing a cropped bitmap, playing
 * next and sharing.
 */
package com.zenvatix.widget.videoview;

import android.graphics.Bitmap;

public interface MsgVideoViewClickListener {
    //横屏界面 全景裁切
    public void cutIamge();

    //下载录像
    public void downVideo();

    public void refreshCutImage(Bitmap mBitmap);

    public void playNext();

    public void shareView();

}
