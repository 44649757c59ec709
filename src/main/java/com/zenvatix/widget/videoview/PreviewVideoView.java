/*
 * Shows a live preview screen with portrait and landscape bottom bars, a loading view and a
 * connection-failure panel, and exposes most children through getters so the host can fill in
 * bitrate, Wi-Fi, power and state text. setFullScreen and setNoFullScreen swap the bar sets and
 * resize the preview box, using the height captured after the first layout to restore the non-full
 * size. Landscape buttons and retry clicks go to LandPreviewContractInterf, and the back controls
 * request portrait orientation from the host activity. Tapping the preview image toggles the bars,
 * and a background countdown hides them again after about eight seconds.
 */
package com.zenvatix.widget.videoview;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.manager.ThreadManager;
import com.zenvatix.R;
import com.zenvatix.help.AnimateHelper;
import com.zenvatix.util.ZimaUtils;
import com.zenvatix.widget.percent.PercentFrameLayout;
import com.zenvatix.widget.percent.PercentLinearLayout;
import com.zenvatix.widget.percent.PercentRelativeLayout;

public class PreviewVideoView extends FrameLayout implements View.OnClickListener {

    //预览界面
    private Context context;
    private ImageView videoPreviewIv;
    private PercentRelativeLayout viewBox;

    //预览进度条
    private PercentFrameLayout progressView;

    //网络连接失败
    private PercentLinearLayout connFailView;
    private TextView tvState;
    private TextView tvType;

    private PercentLinearLayout portraitBottomBar;

    private ImageView landIvBack;

    private PercentLinearLayout bottomBar;

    private ImageView ivLandVoice;
    private ImageView ivLandWifi;
    private ImageView ivLandWifily;
    private TextView tvLandKbps;
    private TextView tvLandPower;
    private ImageView ivLandCut;

    private ImageView ivIntercom;


    private LinearLayout ivExitFullScreen;

    private PercentRelativeLayout portraitBottomView;
    private PercentRelativeLayout landBottomView;
    private ImageView talkLandIv;
    private TextView tvPortraitKbps;
    private ImageView portraitIvWifi;
    private ImageView portraitIvWifily;
    private TextView portraitPowerTv;
    /**
     * Height of the preview box in pixels from its first global layout; 0 until that layout has
     * happened.
     */
    private int standVideoH;
    /**
     * Ticks received by mHandler since autoClossBar last reset it.
     */
    private int count;

    /**
     * Read by the countdown worker thread, hence volatile; isShowBar true means the bars have been
     * faded out.
     */
    private volatile boolean isShowBar;
    private volatile int barSession;

    private RelativeLayout rl;
    /**
     * Tracks the mode set by setFullScreen or setNoFullScreen; it decides whether the back button
     * and landscape bar take part in the fade.
     */
    private boolean isFull;


    /**
     * Must be set before any landscape button or the retry panel is clicked; onClick calls it
     * without a null check and would throw NullPointerException.
     */
    private LandPreviewContractInterf interf;


    public ImageView getPortraitIvWifily() {
        return portraitIvWifily;
    }

    public ImageView getIvLandWifily() {
        return ivLandWifily;
    }



    public RelativeLayout getRl() {
        return rl;
    }

    public TextView getTvType() {
        return tvType;
    }

    public TextView getTvState() {
        return tvState;
    }

    public void setLandPreviewContractInterf(LandPreviewContractInterf interf) {
        this.interf = interf;
    }


    public int getStandVideoH() {
        return standVideoH;
    }

    public TextView getTvLandPower() {
        return tvLandPower;
    }

    public PercentLinearLayout getConnFailView() {
        return connFailView;
    }

    /**
     * Every constructor builds the children immediately, so the getters work as soon as the view
     * exists.
     */
    public PreviewVideoView(Context context , String viewType){
        super(context);
        this.context = context;
        initView();
    }

    public PreviewVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();

    }

    public PreviewVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }


    public PercentRelativeLayout getViewBox() {
        return viewBox;
    }

    private void initView() {

        // Inflating with a null parent drops the root's layout attributes; the tree is attached
        // with addView at the end.
        View view = LayoutInflater.from(context).inflate(R.layout.preview_video_view, null);
        videoPreviewIv =   (ImageView)view.findViewById(R.id.preview_imgVideo) ;
        videoPreviewIv.setOnClickListener(this);

        viewBox = (PercentRelativeLayout) view.findViewById(R.id.preview_parent);
        viewBox.setOnClickListener(this);
        landIvBack = (ImageView) view.findViewById(R.id.horizontalBack);
        landIvBack.setOnClickListener(this);
        bottomBar = (PercentLinearLayout) view.findViewById(R.id.bottom_bar_pll);

        portraitBottomBar = (PercentLinearLayout) view.findViewById(R.id.preview_portrait_bottom);
        rl =  (RelativeLayout)view.findViewById(R.id.rl);
        talkLandIv =   (ImageView)view.findViewById(R.id.preview_talks_lan);
        progressView = (PercentFrameLayout) view.findViewById(R.id.loadImgVideoLLT);
        connFailView =   (PercentLinearLayout)view.findViewById(R.id.preview_conn_fail_ll);
        tvState = (TextView) view.findViewById(R.id.tv_state);
        tvType = (TextView) view.findViewById(R.id.tv_button_type);
        connFailView.setOnClickListener(this);

        portraitBottomView =   (PercentRelativeLayout)view.findViewById(R.id.preview_portrait_prl);
        landBottomView =   (PercentRelativeLayout)view.findViewById(R.id.preview_land_prl);
        tvPortraitKbps =  (TextView)view.findViewById(R.id.preview_KB);
        portraitIvWifily =   (ImageView)view.findViewById(R.id.preview_wifi_ly);
        portraitIvWifi =    (ImageView)view.findViewById(R.id.preview_wifi);
        portraitPowerTv =    (TextView)view.findViewById(R.id.preview_KWH);
        tvLandKbps =   (TextView)view.findViewById(R.id.horizontalKB);
        ivLandWifily =   (ImageView)view.findViewById(R.id.horizontalWifi_ly);
        ivLandWifi =   (ImageView)view.findViewById(R.id.horizontalWifi);
        tvLandPower =    (TextView)view.findViewById(R.id.horizontalKWH);
        ivIntercom =  (ImageView)view.findViewById(R.id.horizontal_intercom);
        ivIntercom.setOnClickListener(this);
        ivLandCut =   (ImageView)view.findViewById(R.id.horizontal_cut);
        ivLandCut.setOnClickListener(this);
        ivLandVoice = (ImageView) view.findViewById(R.id.horizontal_voice);
        ivLandVoice.setOnClickListener(this);
        ivExitFullScreen =  (LinearLayout)view.findViewById(R.id.horizontal_cancel);
        ivExitFullScreen.setOnClickListener(this);
        ViewTreeObserver vto2 = viewBox.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once so the height is recorded only from the
                // first layout, not from later full-screen layouts.
                viewBox.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                standVideoH = viewBox.getHeight();

            }
        });
        addView(view);
    }


    public void setFullScreen() {
        isFull = true;
        // Both the box and the preview image are set to fill their parents, and the landscape bar
        // set replaces the portrait ones.
        viewBox.setLayoutParams(new PercentRelativeLayout.LayoutParams(
                PercentRelativeLayout.LayoutParams.MATCH_PARENT, PercentRelativeLayout.LayoutParams.MATCH_PARENT));
        videoPreviewIv.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        portraitBottomView.setVisibility(View.GONE);
        landBottomView.setVisibility(View.VISIBLE);
        portraitBottomBar.setVisibility(View.GONE);
        // The back button follows the bottom bar, so it appears only if the bars are currently
        // showing.
        if (bottomBar.getVisibility() == View.VISIBLE) {
            landIvBack.setVisibility(View.VISIBLE);
        } else {
            landIvBack.setVisibility(View.GONE);
        }
    }

    public void setNoFullScreen() {
        isFull = false;
        // Restores the height captured after the first layout; if called before that layout, the
        // box gets height 0.
        viewBox.setLayoutParams(new PercentRelativeLayout.LayoutParams(
                PercentRelativeLayout.LayoutParams.MATCH_PARENT, standVideoH));
        portraitBottomView.setVisibility(View.VISIBLE);
        portraitBottomBar.setVisibility(View.VISIBLE);
        landBottomView.setVisibility(View.GONE);
        landIvBack.setVisibility(View.GONE);
    }


    public ImageView getVideoPreviewIv() {
        return videoPreviewIv;
    }

    public ImageView getIvLandVoice() {
        return ivLandVoice;
    }

    public ImageView getIvLandWifi() {
        return ivLandWifi;
    }

    public TextView getTvLandKbps() {
        return tvLandKbps;
    }

    public TextView getPortraitPowerTv() {
        return portraitPowerTv;
    }

    public ImageView getPortraitIvWifi() {
        return portraitIvWifi;
    }

    public TextView getTvPortraitKbps() {
        return tvPortraitKbps;
    }

    public ImageView getTalkLandIv() {
        return talkLandIv;
    }

    public PercentFrameLayout getProgressView() {
        return progressView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.horizontalBack:
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.horizontal_cancel:
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;

            case R.id.horizontal_intercom:
                interf.landTalkOpen();
                break;

            case R.id.horizontal_cut:
                interf.cutImageland();
                break;

            case R.id.horizontal_voice:
                interf.voiceLandContract();
                break;

            case R.id.preview_conn_fail_ll:  //连接失败界面点击
                // Retrying happens only with a network connection; otherwise the click is ignored
                // and the failure panel stays.
                if (ZimaUtils.isNetworkConnected(context)) {
                    connFailView.setVisibility(GONE);
                    progressView.setVisibility(View.VISIBLE);
                    interf.continuePlay();
                }
                break;

                case R.id.preview_imgVideo:
                // isShowBar true means hidden, so this branch fades the bars in, shows the back
                // button only in full screen, and starts the hide countdown.
                if(isShowBar){
                    isShowBar = false;
                    AnimateHelper.getInstance().alphaInt(portraitBottomView, bottomBar, portraitBottomBar,isFull);
                    if(isFull){
                        landIvBack.setVisibility(View.VISIBLE);
                    }

                    autoClossBar();
                }else {
                    // Hiding removes the back button in either mode.
                    isShowBar = true;
                    AnimateHelper.getInstance().alphaOut(portraitBottomView, bottomBar,portraitBottomBar,isFull);
                    landIvBack.setVisibility(GONE);
                }
                break;
        }
    }




    public void fullScreenChange(boolean fullscreen, Activity ac){
        Window window = ac.getWindow() ;
        WindowManager.LayoutParams attrs = window.getAttributes();
        if(!fullscreen){
            // Clears the full-screen bit with AND NOT on the window's attributes; setAttributes
            // applies the changed copy before the layout limit flag is cleared.
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            window.setAttributes(attrs);
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }else{
            // The reverse path sets the same bit with OR and adds the no-limits flag, letting the
            // window draw past the system bars.
            attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            window.setAttributes(attrs);
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }


    // Ticks once a second until the bars are hidden; the handler hides them after enough ticks
    public void autoClossBar(){
        // The countdown restarts on each reveal. The worker posts 2027 every second until
        // isShowBar turns true or a later reveal starts a newer worker.
        count = 0;
        // Capturing the incremented session lets a newer countdown make older workers exit at
        // their next check.
        final int session = ++barSession;
        // Drops ticks already queued by an older worker so they do not count toward the new
        // countdown.
        mHandler.removeMessages(2027);
        ThreadManager.getCachThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    if (isShowBar || session != barSession) {
                        break;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // After the sleep only the session is rechecked, so one tick already slept
                    // through is still posted if the bars were hidden meanwhile; the loop then
                    // exits at the top check.
                    if (session != barSession) {
                        break;
                    }
                    mHandler.sendEmptyMessage(2027);
                }
            }
        });
    }

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            count++;
            // The eighth tick, about eight seconds after a reveal, hides the bars and sets
            // isShowBar, which stops the worker; the null checks skip the fade if any bar view is
            // missing.
            if (count > 7) {
                isShowBar = true;
                if (portraitBottomView != null && bottomBar != null && landIvBack != null && portraitBottomBar!=null) {
                    AnimateHelper.getInstance().alphaOut(portraitBottomView, bottomBar,portraitBottomBar,isFull);
                    landIvBack.setVisibility(View.GONE);
                }
            }
        }
    };

}
