/*
 * Plays a video URL inside an inflated player layout and keeps the seek bar, time labels and
 * play/pause controls in step with playback. start disables the controls until onPrepared reads
 * the duration, sizes the seek bar in milliseconds, starts playback and schedules a timer that
 * posts message 1024 each second. The main-thread handler copies the current position to the seek
 * bar, and onProgressChanged then rewrites the elapsed-time label. Horizontal drags on the view
 * box seek in fixed steps. Tapping the box toggles the control and title bars, and a background
 * countdown hides them again. The child views are created only in onFinishInflate, so start and
 * setTitleText rely on that having run.
 */
package com.zenvatix.widget.videoview;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.manager.ThreadManager;
import com.zenvatix.R;
import com.zenvatix.help.AnimateHelper;
import com.zenvatix.util.ViewClickUtil;
import com.zenvatix.widget.percent.PercentFrameLayout;
import com.zenvatix.widget.percent.PercentLinearLayout;

import java.util.Timer;
import java.util.TimerTask;

public class PictureVideoView extends FrameLayout implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener,MediaPlayer.OnErrorListener ,View.OnTouchListener,MediaPlayer.OnCompletionListener, Animator.AnimatorListener {

    private ZimaVideoView videoView;
    private ImageView videoPauseBtn, videoPlayImg,touchStatusImg,ivSlow;
    private TextView videoCurTimeText, videoTotalTimeText,titleHeader,touchStatusTime,videoPauseTv;
    private MediaPlayer mMediaPlayer;
    private SeekBar videoSeekBar;
    private PercentFrameLayout viewBox;
    private Context context;
    private Timer timer = new Timer();
    private PercentLinearLayout videoTitle, touchStatusView,videoControl;

    /**
     * touchStep is the seek distance in milliseconds per counted drag move; position is the
     * working seek position during a drag; touchPosition holds the last position a drag sought to
     * and stays -1 until a drag seeks.
     */
    private int duration,touchStep = 1000,position,touchPosition = -1;
    /**
     * isPlay is written by the pause button; videoControllerShow is flipped and animation cleared
     * in onAnimationEnd.
     */
    private boolean isPlay = true, videoControllerShow = true,animation = false;
    /**
     * Read by the countdown worker thread, hence volatile; isShow true means the bars have been
     * faded out, false means they are showing.
     */
    private volatile boolean isShow;
    private volatile int dismissId;
    /**
     * Ticks received by the dismiss handler since countDismiss last reset it.
     */
    private int count;
    private float touchLastX,tounchLastY;
    private String formatTotalTime;

    /**
     * Runs on the Timer thread, which must not touch views, so it only posts 1024 for the
     * main-looper handler to act on.
     */
    private TimerTask timerTask = new TimerTask() {
        @Override
        public void run() {
            videoHandler.sendEmptyMessage(1024);
        }
    };

    private Handler videoHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1024:
                    // Only refreshes while playing, so a paused or user-dragged thumb is not
                    // overwritten.
                    if (videoView.isPlaying()) {
                        videoSeekBar.setProgress(videoView.getCurrentPosition());
                    }
                    break;
            }
        }
    };


    public PictureVideoView(Context context) {
        this(context, null);
    }

    public PictureVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * No children are built here; that happens in onFinishInflate.
     */
    public PictureVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

    }

    public void start(String url) {
        // Controls stay disabled until onPrepared has set the seek bar range from the real
        // duration.
        videoPauseBtn.setEnabled(false);
        videoSeekBar.setEnabled(false);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the one-second refresh and drops any 1024 already queued, so no seek bar update
        // runs after detach; a cancelled Timer cannot schedule again, which is why onPrepared
        // creates a new one.
        timer.cancel();
        videoHandler.removeMessages(1024);
    }

    private void initView() {

        // Inflating with a null parent drops the root's layout attributes; the tree is attached
        // with addView at the end.
        View view = LayoutInflater.from(context).inflate(R.layout.picture_video_view, null);
        ivSlow = (ImageView) view.findViewById(R.id.iv_slow);
        ivSlow.setOnClickListener(this);
        videoPlayImg = (ImageView) view.findViewById(R.id.videoPlayImg);
        // The large play overlay stays hidden until a pause or completion shows it.
        videoPlayImg.setVisibility(View.GONE);
        videoPlayImg.setOnClickListener(this);
        viewBox = (PercentFrameLayout) view.findViewById(R.id.viewBox);
        videoView = (ZimaVideoView) view.findViewById(R.id.videoView);
        videoPauseBtn = (ImageView) view.findViewById(R.id.videoPauseBtn);
        videoPauseTv = (TextView) view.findViewById(R.id.tv_pause);
        videoTitle = (PercentLinearLayout) view.findViewById(R.id.videoTitle);
        titleHeader = (TextView) view.findViewById(R.id.tv_title_header);
        videoControl = (PercentLinearLayout) view.findViewById(R.id.videoControllerLayout);
        touchStatusView = (PercentLinearLayout) view.findViewById(R.id.touch_view);
        touchStatusImg = (ImageView) view.findViewById(R.id.touchStatusImg);
        touchStatusTime = (TextView) view.findViewById(R.id.touch_time);
        videoCurTimeText = (TextView) view.findViewById(R.id.videoCurTime);
        videoTotalTimeText = (TextView) view.findViewById(R.id.videoTotalTime);
        videoSeekBar = (SeekBar) view.findViewById(R.id.pic_seekbar);

        videoTitle.setOnClickListener(this);
        videoPauseBtn.setOnClickListener(this);
        videoSeekBar.setOnSeekBarChangeListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        // The box gets both a touch and a click listener; onTouch always returns false, so taps
        // still reach onClick.
        viewBox.setOnTouchListener(this);
        viewBox.setOnClickListener(this);
        addView(view);
    }
    public void setFullScreen() {
        // Gives this view match-parent LinearLayout params so it fills its parent, then asks the
        // video view to lay out again at the new size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.setLayoutParams(layoutParams);
        videoView.requestLayout();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for user drags, handler refreshes and programmatic setProgress alike; progress is
        // milliseconds, so 75000 shows 01:15.
        int[] time = getMinuteAndSecond(progress);
        videoCurTimeText.setText(String.format("%02d:%02d", time[0], time[1]));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Pausing also stops the handler's refresh, which only runs while playing, so the thumb is
        // not pulled back mid-drag.
        videoView.pause();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is already in milliseconds because setMax used the duration, so it maps
        // straight to a seek target.
        videoView.seekTo(videoSeekBar.getProgress());
        videoView.start();
        videoPauseBtn.setImageResource(R.mipmap.msgshow_pause_horizontal);
        videoPauseTv.setText(context.getString(R.string.pause));
    }


    @Override
    public void onPrepared(MediaPlayer mp) {
        mMediaPlayer = mp;
        // Duration in milliseconds becomes the seek bar maximum, making progress and playback
        // position the same unit; the formatted total is cached for the drag overlay.
        duration = videoView.getDuration();
        int[] time = getMinuteAndSecond(duration);
        videoTotalTimeText.setText(String.format("%02d:%02d", time[0], time[1]));
        formatTotalTime = String.format("%02d:%02d", time[0], time[1]);
        videoSeekBar.setMax(duration);
        mp.start();
        videoPauseBtn.setEnabled(true);
        videoSeekBar.setEnabled(true);
        videoPauseBtn.setImageResource(R.mipmap.msgshow_pause_horizontal);
        videoPauseTv.setText(context.getString(R.string.pause));
        // A TimerTask can be scheduled only once, so each prepare uses a fresh timer and task.
        timer.cancel();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                videoHandler.sendEmptyMessage(1024);
            }
        };
        timer.schedule(timerTask , 0 , 1000);
    }

    /**
     * Integer division truncates: 125999 ms gives 125 s, so {2, 5}. Minutes are not capped, so
     * 3725000 ms gives {62, 5}.
     */
    private int[] getMinuteAndSecond(int mils){
        int second = mils/1000;
        int[] time = new int[]{second/60 , second%60};
        return time;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning false makes MediaPlayer go on to call onCompletion, which resets the controls.
        return false;
    }



    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Drags are ignored unless playing; returning false leaves the event to the click
                // listener.
                if (!videoView.isPlaying()) return false;
                float downX = event.getRawX();
                float downY = event.getRawY();
                touchLastX = downX;
                tounchLastY = downY;
                Log.d("FilmDetailActivity", "downX" + downX);
                // Seeking by drag starts from the current playback position.
                position = videoView.getCurrentPosition();

                break;
            case MotionEvent.ACTION_MOVE:
                if (!videoView.isPlaying()) return false;
                float currentX = event.getRawX();
                float currentY = event.getRawY();
                float deltaX = currentX - touchLastX;
                float deltaY = currentY - tounchLastY;
                float deltaXAbs = Math.abs(deltaX);
                float deltaYAbs = Math.abs(deltaY);

                // Only moves more than 1 px sideways and more horizontal than vertical count; the
                // stored Y is set on down and never updated.
                if ((deltaXAbs > 1) && (deltaXAbs > deltaYAbs)){
                    if (touchStatusView.getVisibility() != View.VISIBLE){
                        touchStatusView.setVisibility(View.VISIBLE);
                    }
                    // The reference X advances only on counted moves, so each step is measured
                    // from the last one that seeked.
                    touchLastX = currentX;
                    Log.d("FilmDetailActivity", "deltaX" + deltaX);
                    // Each counted move adds exactly one step regardless of distance: at 5000 ms,
                    // three rightward move events reach 8000 ms, clamped to the duration.
                    if (deltaX > 1){
                        position += touchStep;
                        if (position > duration) {
                            position = duration;
                        }
                        touchPosition = position;
                        touchStatusImg.setImageResource(R.mipmap.ic_fast_forward_white_24dp);
                        int[] time = getMinuteAndSecond(position);
                        touchStatusTime.setText(String.format("%02d:%02d/%s", time[0], time[1],formatTotalTime));
                        videoView.seekTo(position);
                        videoSeekBar.setProgress(position);
                    }else if (deltaX < -1){
                        // A leftward move steps back the same amount, clamped at 0, so at 1500 ms
                        // two moves end at 0.
                        position -= touchStep;
                        if (position < 0) {
                            position = 0;
                        }
                        touchPosition = position;
                        touchStatusImg.setImageResource(R.mipmap.ic_fast_rewind_white_24dp);
                        int[] time = getMinuteAndSecond(position);
                        touchStatusTime.setText(String.format("%02d:%02d/%s", time[0], time[1],formatTotalTime));
                        videoView.seekTo(position);
                        videoSeekBar.setProgress(position);
                    }
                }
                ViewClickUtil.delayTime(touchStatusView, 3000);
                break;

        }
        // Always false, so the view box still receives its click after a drag.
        return false;
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        // Rewinds to the start and shows the play state so the next tap restarts from zero.
        videoView.seekTo(0);
        videoSeekBar.setProgress(0);
        videoPauseBtn.setImageResource(R.mipmap.msgshow_play_horizontal);
        videoPlayImg.setVisibility(View.VISIBLE);
        videoPauseTv.setText("播放");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.videoPauseBtn:
                // Toggles by the player's actual state rather than isPlay.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    isPlay = false;
                    videoPauseBtn.setImageResource(R.mipmap.msgshow_play_horizontal);
                    videoPlayImg.setVisibility(View.VISIBLE);
                    videoPauseTv.setText(context.getString(R.string.play));
                } else {
                    isPlay = true;
                    videoView.start();
                    videoPauseBtn.setImageResource(R.mipmap.msgshow_pause_horizontal);
                    videoPlayImg.setVisibility(View.INVISIBLE);
                    videoPauseTv.setText(context.getString(R.string.pause));
                }
                break;
            case R.id.videoPlayImg:
                videoView.start();
                videoPlayImg.setVisibility(View.INVISIBLE);
                videoPauseBtn.setImageResource(R.mipmap.msgshow_pause_horizontal);
                videoPauseTv.setText(context.getString(R.string.pause));
                break;
            case R.id.videoTitle:
                ((Activity) context).finish();
                break;
            case R.id.viewBox:
                // isShow true means hidden, so this branch fades the bars back in and starts the
                // countdown that hides them again.
                if(isShow){
                    isShow = false;
                    AnimateHelper.getInstance().alphaInt(videoControl, videoTitle);
                    countDismiss();
                }else {
                    isShow = true;
                    AnimateHelper.getInstance().alphaOut(videoControl, videoTitle);
                }
                break;
        }
    }



    // Ticks once a second until the controls are hidden; the handler hides them after enough ticks
    private void countDismiss() {
        // The countdown restarts on each reveal. The worker posts message 2 every second until
        // isShow turns true or a newer countdown starts.
        count = 0;
        // Capturing the incremented id lets a newer countdown make any older worker exit at its
        // next check.
        final int id = ++dismissId;
        // Drops ticks already queued by an older worker so they do not count toward the new
        // countdown.
        handler.removeMessages(2);
        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (isShow || id != dismissId) {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Checked again after the sleep so a worker superseded or hidden while
                    // sleeping posts nothing.
                    if (isShow || id != dismissId) {
                        break;
                    }
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            count++;
            // The eighth tick, about eight seconds after a reveal, hides the bars; setting isShow
            // makes the worker stop at its next check.
            if (count > 7) {
                isShow = true;
                AnimateHelper.getInstance().alphaOut(videoControl, videoTitle);
            }
        }
    };

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.animation = false;
        videoControllerShow = !videoControllerShow;
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }



    public void setTitleText(String text) {
        this.titleHeader.setText(text);
    }
}
