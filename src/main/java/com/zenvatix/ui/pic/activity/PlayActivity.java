/*
 * Plays a local video in landscape full screen with the screen kept on. It reads the "videoPath"
 * and "msecToDate" extras that GalleryFileActivity sets, shows the caption as the title and starts
 * playback of the path.
 */
package com.zenvatix.ui.pic.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import butterknife.BindView;

import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.videoview.PictureVideoView;

/**
 * 本地播放
 */
public class PlayActivity extends SimpleActivity {
    @BindView(R.id.common_videoView)
    PictureVideoView commonVideoView;


    @Override
    protected int getLayout() {
        return R.layout.activity_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window flag is set before super.onCreate.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initEventAndData() {
        ZimaUtils.setFlagsTransparent(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//设备横向
        // Full-screen mode is set before the title and start calls below.
        commonVideoView.setFullScreen();
        String videoPath = getIntent().getStringExtra("videoPath");
        String mecToDate = getIntent().getStringExtra("msecToDate");
        commonVideoView.setTitleText(mecToDate);
        commonVideoView.start(videoPath);
    }
}
