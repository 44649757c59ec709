/*
 * Base FragmentActivity that sets the layout, binds views with ButterKnife and runs the
 * onViewCreated hook, then initEventAndData. It registers each instance with MobellApp and
 * EventBus and undoes both on destroy. It also listens for "devmsgnotifi" events and shows a
 * heads-up popup at the top of the window. Tapping the popup opens the share-message or main
 * screen, and it dismisses itself after five seconds.
 */
package com.zenvatix.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zenvatix.gloable.MobellApp;
import com.zenvatix.handle.HandlerUtil;
import com.zenvatix.model.bean.NotifiBeanEvent;
import com.zenvatix.ui.main.activity.MainActivity;
import com.zenvatix.ui.mobell.activity.DevShareMsgActivity;
import com.zenvatix.util.IntentUtil;
import com.zenvatix.widget.popwindows.HeadsUpSharePopWindow;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class SimpleActivity extends FragmentActivity {
    /**
     * Static, so it is shared by all activities: set true on resume and false on pause.
     */
    public static boolean isBackGround = false;
    public Context mContext;
    private HeadsUpSharePopWindow sharePopWindow;
    private Unbinder mUnBinder = null;

    protected abstract int getLayout();

    protected abstract void initEventAndData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        this.mUnBinder = ButterKnife.bind(this);
        this.mContext = this;
        // Runs after binding and before initEventAndData, so BaseActivity can attach its presenter
        // before subclasses load data.
        onViewCreated();
        MobellApp.getInstance().addActivity(this);
        EventBus.getDefault().register(this);
        // Called last, so bound views, the presenter and the EventBus registration all exist when
        // data loading starts.
        initEventAndData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isBackGround = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isBackGround = false;
    }

    protected void onViewCreated() {
    }

    /**
     * Delivered on the main thread, because it creates and shows a popup window.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMoonEvent(final NotifiBeanEvent msg) {
        if (msg.getMsgType().equals("devmsgnotifi")) {
            final String ac = MobellApp.getInstance().getDevShareActivity();
            // Only one popup is kept: an earlier one is dismissed before it is replaced.
            if (this.sharePopWindow != null) {
                this.sharePopWindow.dismiss();
            }
            this.sharePopWindow = new HeadsUpSharePopWindow(this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no share activity recorded, a "shareMessage" notice opens
                    // DevShareMsgActivity. Otherwise it opens only if the recorded activity is not
                    // already DevShareMsgActivity.
                    if (ac == null) {
                        if ("shareMessage".equals(msg.getMsgNotice())) {
                            IntentUtil.startActivity(0, SimpleActivity.this, DevShareMsgActivity.class, null, null);
                        }
                    } else if (!ac.equals("DevShareMsgActivity") && msg.getMsgNotice().equals("shareMessage")) {
                        IntentUtil.startActivity(0, SimpleActivity.this, DevShareMsgActivity.class, null, null);
                    }
                    // A "TransferMessage" notice resets MainActivity.Style to empty and then opens
                    // MainActivity.
                    if (msg != null && msg.getMsgNotice() != null && msg.getMsgNotice().equals("TransferMessage")) {
                        MainActivity.Style = "";
                        IntentUtil.startActivity(0, SimpleActivity.this, MainActivity.class, null, null);
                    }
                    SimpleActivity.this.sharePopWindow.dismiss();
                }
            });
            // Captured in a local so the delayed dismiss closes this popup, not a newer one stored
            // in the field later.
            final HeadsUpSharePopWindow popWindow = this.sharePopWindow;
            this.sharePopWindow.getTvNofi().setText(msg.getDescription());
            this.sharePopWindow.showAtLocation(getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
            HandlerUtil.getInstance(this).postDelayed(new Runnable() {
                @Override
                public void run() {
                    popWindow.dismiss();
                }
            }, 5000L);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the popup window does not outlive its activity.
        if (this.sharePopWindow != null) {
            this.sharePopWindow.dismiss();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MobellApp.getInstance().removeActivity(this);
        this.mUnBinder.unbind();
    }
}
