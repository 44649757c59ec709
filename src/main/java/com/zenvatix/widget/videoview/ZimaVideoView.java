package com.zenvatix.widget.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that fills the space its parent gives it instead of keeping the video's aspect ratio,
 * so PictureVideoView's full-screen switch stretches the picture to the screen.
 */
public class ZimaVideoView extends VideoView {

    public ZimaVideoView(Context context) {
        super(context);
    }

    public ZimaVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
