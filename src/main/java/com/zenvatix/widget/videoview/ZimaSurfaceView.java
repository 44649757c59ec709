package com.zenvatix.widget.videoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Surface the message video player draws into (MsgVideoView hands its holder to the player).
 */
public class ZimaSurfaceView extends SurfaceView {

    public ZimaSurfaceView(Context context) {
        super(context);
    }

    public ZimaSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
