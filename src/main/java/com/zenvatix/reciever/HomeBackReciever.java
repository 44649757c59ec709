/*
 * Turns system broadcasts into calls on a BaseView. A home-key press and screen off reach the view
 * after a 500 ms delay, while phone state changes and screen on reach it at once. A connectivity
 * change calls upDateNetWork instead. One HomeBackRecBean is reused for every event, and only its
 * action is rewritten each time.
 */
package com.zenvatix.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zenvatix.base.BaseView;
import com.zenvatix.handle.HandlerUtil;
import com.zenvatix.model.bean.HomeBackRecBean;

public class HomeBackReciever extends BroadcastReceiver {

    /**
     * The extra key and reason values are matched against ACTION_CLOSE_SYSTEM_DIALOGS extras.
     */
    private String SYSTEM_REASON = "reason";
    private String SYSTEM_HOME_KEY = "homekey";//home键
    private String SYSTEM_HOME_KEY_LONG = "recentapps";//长按home
    private BaseView mView;

    /**
     * The view always receives this same instance, so flags set on a home-key press stay set in
     * later events.
     */
    private HomeBackRecBean mHomeBackRecBean = new HomeBackRecBean();

    public HomeBackReciever(BaseView mainView) {
        this.mView = mainView;
    }

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();

        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(SYSTEM_REASON);
            // TextUtils.equals is null-safe, so a missing reason matches neither branch.
            if (TextUtils.equals(reason, SYSTEM_HOME_KEY))
            {
                //home键
                mHomeBackRecBean.setHomeKey(true);
                mHomeBackRecBean.setHomeCheck(true);
                mHomeBackRecBean.setPlay(false);

                HandlerUtil.getInstance(context).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The action is written only when the delayed runnable runs, 500 ms after
                        // the broadcast.
                        mHomeBackRecBean.setAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
                        mView.upDateHomeBackUI(mHomeBackRecBean);
                    }
                },500);

            } else if (TextUtils.equals(reason, SYSTEM_HOME_KEY_LONG))
            {
                //长按home键

            }

        } else if(action.equals(Intent.ACTION_SCREEN_OFF)){

            HandlerUtil.getInstance(context).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mHomeBackRecBean.setAction(Intent.ACTION_SCREEN_OFF);
                    mView.upDateHomeBackUI(mHomeBackRecBean);
                }
            },500);

        }else if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
            //监听网络的变化

            mView.upDateNetWork();
        } else if(action.equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)){
            // Unlike home and screen off, these events update the view without delay.
            mHomeBackRecBean.setAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
            mView.upDateHomeBackUI(mHomeBackRecBean);
        }else if(action.equals(Intent.ACTION_SCREEN_ON)){
            mHomeBackRecBean.setAction(Intent.ACTION_SCREEN_ON);
            mView.upDateHomeBackUI(mHomeBackRecBean);
        }
    }
}
