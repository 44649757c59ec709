/*
 * Handles the MiPush SDK's notification-message callbacks. getMiPushValue parses the JSON content
 * into fields, then either calls notification at once or, while no device name is stored for the
 * cloudId, polls on a background thread and hands off to a main-looper handler. notification
 * stores logout messages, forwards share, transfer and upgrade notices over EventBus, and for a
 * live preview opens PushMsgActivity and sets the static isListenning flag. When a notification is
 * tapped while the app is not in front, onNotificationMessageClicked re-parses the message and
 * launches SplashActivity with a bundle describing what to open, using isListenning so a preview
 * already shown is not reopened as live.
 */
package com.zenvatix.reciever;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.bean.MessageBean;
import com.manager.ThreadManager;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;
import com.zenvatix.gloable.MobellApp;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.model.bean.NotifiBeanEvent;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.ui.answer.AnswerActivity;
import com.zenvatix.ui.answer.PushMsgActivity;
import com.zenvatix.ui.login.activity.LoginOutActivity;
import com.zenvatix.ui.main.activity.SplashActivity;
import com.zenvatix.ui.mobell.activity.DevMsgActivity;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;

import org.greenrobot.eventbus.EventBus;

public class ZimaMiPushReciever extends PushMessageReceiver {

    /**
     * Age in seconds of the clicked message, computed in onNotificationMessageClicked and compared
     * with delayTime there.
     */
    private long time2;
    private Context mCtx;
    private String snapshotUrl;
    private JSONObject mParse;
    private MiPushMessage mMiPushMessage;
    private String title;
    private String notice;
    private String cloudId;
    private String timeStamp;
    private int timer;
    /**
     * Set true once the arrival path has started PushMsgActivity and cleared after a preview
     * notification is tapped, so the tap sends a visitor view instead of a second live preview.
     */
    public static boolean isListenning = false;
    /**
     * Seconds a message counts as live, taken from the payload's delayTime or else 30.
     */
    private int delayTime;

    /**
     * Main-looper handler used by the polling thread. It reads the fields at handling time, so it
     * acts on whatever message was parsed last.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            notification(mCtx, cloudId, timeStamp, notice, snapshotUrl, title);
        }
    };

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        Log.e("MI PUSH", miPushMessage.toString());
        // Content is handled as soon as the notification arrives, not on tap.
        getMiPushValue(context, miPushMessage);
    }

    private void getMiPushValue(Context context, MiPushMessage miPushMessage) {
        mCtx = context;
        mMiPushMessage = miPushMessage;
        mParse = (JSONObject) JSONObject.parse(miPushMessage.getContent());
        try {
            // If parsing yielded null, this lookup throws inside the try and falls back to 30, and
            // the mParse check below leaves the fields holding the previous message's values.
            delayTime = Integer.parseInt(mParse.getString("delayTime"));
        } catch (Exception e) {
            delayTime = 30;
        }
        if (mParse != null) {
            snapshotUrl = mParse.getString("snapshotUrl");
            title = mMiPushMessage.getTitle();
            notice = mParse.getString("notice");
            cloudId = mParse.getString("cloudId");
            timeStamp = mParse.getString("timestamp");
        }
        // A null device name holds the message back until the name is stored; otherwise the
        // message is handled at once.
        final String devName = PreferencesHelper.getInstance().getDevName(cloudId);
        if (devName == null) {//本地没有设备名称 跳转
            // Each pass sleeps one second and re-reads the stored device name. Once it is stored
            // the message is handled; if timer reaches delayTime first, the status-bar
            // notification is posted.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (timer < delayTime) {
                        try {
                            timer++;
                            if (PreferencesHelper.getInstance().getDevName(cloudId) == null) {
                                Thread.sleep(1000);
                            } else {
                                Thread.sleep(1000);
                                handler.sendEmptyMessage(1);
                                break;
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // The fallback uses the push message's notify id as both the notification id
                    // and the PendingIntent request code.
                    if (timer >= delayTime)
                        sendMsgNotification(context, title, cloudId, miPushMessage.getNotifyId());
                }
            });
            ZimaLog.i("MyMessage onMessage Thread-->  name: " + thread.getName() + " id: " + thread.getId() + " Priority: " + thread.getPriority());
            thread.start();
        } else {
            notification(mCtx, cloudId, timeStamp, notice, snapshotUrl, title);
        }
    }

    /**
     * The vistors extra tells DevMsgActivity which list to open. Request code appId with
     * FLAG_UPDATE_CURRENT gives each notification id its own PendingIntent, so each opens its
     * own cloudId.
     */
    private void sendMsgNotification(Context context, String title, String cloudId, int appId) {
        PreferencesHelper.getInstance().setPushIsForeground(true);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle(title)
                .setContentText(context.getString(R.string.waitlistenmsg));
        mBuilder.setAutoCancel(true);
        Intent resultIntent = new Intent(context, DevMsgActivity.class);
        resultIntent.putExtra("vistors", "vistors");
        resultIntent.putExtra("cloudId", cloudId);
        PendingIntent resultPendingIntent = PendingIntent.
                getActivity(context, appId, resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(appId, mBuilder.build());
        EventBus.getDefault().post(new MessageBean("bellmsg", ""));
    }

    /**
     * Only notice preview reaches the age check; other notices just post their EventBus events.
     * Exceptions from the preview branch are dropped without a toast.
     */
    private void notification(Context mCtx, String cloudId, String timeStamp, String notice, String snapshotUrl, String title) {
        if (notice.equals("LogoutMessage")) {
            PreferencesHelper.getInstance().setLogoutMessage("LogoutMessage");
        }
        if (SimpleActivity.isBackGround && notice.equals("LogoutMessage")) {
            Intent intent = new Intent(mCtx, LoginOutActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mCtx.startActivity(intent);
        } else {
            if (notice.equals("shareMessage") || notice.equals("TransferMessage")) {
                // The event text is the description of mMiPushMessage, the message last stored by
                // getMiPushValue or the tap handler, not a parameter.
                NotifiBeanEvent bean = new NotifiBeanEvent("devmsgnotifi", mMiPushMessage.getDescription(), notice);
                EventBus.getDefault().post(bean);
            }
            if (notice.equals("shareMessage") || notice.equals("UpgradeMessage") || notice.equals("TransferMessage")) {
                EventBus.getDefault().post(new MessageBean("devmsg", ""));
            }
            // Example: delayTime 30 and a preview sent 8 seconds ago give time 8, so
            // PushMsgActivity opens with OpenTime 22. At 30 seconds or more, it becomes a
            // status-bar notification.
            if (notice.equals("preview")) {
                try {
                    long currentTimeMillis = System.currentTimeMillis() / 1000;
                    long time = currentTimeMillis - Long.parseLong(timeStamp);
                    if (time < delayTime) {
                        ZimaLog.i("time: " + time + "  delayTime: " + delayTime);
                        if (notice.equals("preview") && PushMsgActivity.ChatDevId == null && AnswerActivity.ChatDevId_Video == null) {//处理收到推送消息跳转界面
                            ZimaUtils.wakeScreen(mCtx);
                            PushMsgActivity.FROM_CHAMEL = "Mi push";
                            ThreadManager.getCachThreadPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    while (true) {
                                        try {
                                            PreferencesHelper.getInstance().setPushIsForeground(false);
                                            if (MobellApp.isForeground(mCtx))
                                                MobellGloable.ISFOREGROUND = true;
                                            else
                                                MobellGloable.ISFOREGROUND = false;
                                            // OpenTime is set inside the runnable, just before the
                                            // activity starts, from the age captured when the
                                            // check ran.
                                            PushMsgActivity.OpenTime = (int) (delayTime - time);
                                            Intent intent = new Intent(mCtx, PushMsgActivity.class);
                                            intent.putExtra("cloudId", cloudId);
                                            intent.putExtra("snapshotUrl", snapshotUrl);
                                            intent.putExtra("title", title);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            ZimaLog.e("MyMessageReciever : " + "intent" + "=============");
                                            mCtx.startActivity(intent);
                                            // Marks the preview as shown so a later tap on its
                                            // notification does not open it as live again.
                                            isListenning = true;
                                            Thread.sleep(1000);
                                            return;
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        } else
                            EventBus.getDefault().post(new MessageBean("devmsgother", cloudId, snapshotUrl));
                    } else {
                        sendMsgNotification(mCtx, title, cloudId, mMiPushMessage.getNotifyId());
                        ZimaLog.i("current:" + (System.currentTimeMillis() / 1000) + "  timeStamp: " + Long.parseLong(timeStamp) + "  delayTime: " + delayTime);
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Acts only when ZimaUtils.isRunningOnForword returns false; taps made while it returns true
     * get only the base handling.
     */
    @Override

    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        super.onNotificationMessageClicked(context, miPushMessage);
        if (!ZimaUtils.isRunningOnForword(context)) {
            mCtx = context;
            mMiPushMessage = miPushMessage;
            // Re-parses the tapped message because the fields may hold a different message left by
            // the arrival path.
            mParse = (JSONObject) JSONObject.parse(miPushMessage.getContent());
            try {
                delayTime = Integer.parseInt(mParse.getString("delayTime"));
            } catch (Exception e) {
                delayTime = 30;
            }
            if (mParse != null) {
                snapshotUrl = mParse.getString("snapshotUrl");
                title = mMiPushMessage.getTitle();
                notice = mParse.getString("notice");
                cloudId = mParse.getString("cloudId");
                timeStamp = mParse.getString("timestamp");
                long currentTimeMillis = System.currentTimeMillis() / 1000;
                time2 = currentTimeMillis - Long.parseLong(timeStamp);
            }
            // The extras go to SplashActivity: mi_push marks the launch source, and the bundle
            // keys share_msg, bellmsg and vistors choose what it opens.
            Intent splashIntent = new Intent(context, SplashActivity.class);
            splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            splashIntent.putExtra("mi_push", "mi_push");
            if (notice != null && notice.equals("shareMessage")) {
                bundle.putString("share_msg", "share_msg");
            } else if (notice != null && notice.equals("preview")) {
                // Example: delayTime 30, a preview sent 10 seconds ago and not yet shown gives
                // OpenTime 20 and the bellmsg bundle with the preview details. An older or
                // already-shown preview gets cloudId with vistors.
                if (time2 < delayTime && !isListenning) {
                    PushMsgActivity.OpenTime = (int) (delayTime - time2);
                    bundle.putString("bellmsg", "bellmsg");
                    bundle.putString("cloudId", cloudId);
                    bundle.putString("snapshotUrl", snapshotUrl);
                    bundle.putString("title", title);
                }else {
                    bundle.putString("cloudId", cloudId);
                    bundle.putString("vistors","vistors");
                }
                // Cleared after each preview tap so the next preview starts out as not shown.
                isListenning = false;
            }
            splashIntent.putExtras(bundle);
            context.startActivity(splashIntent);
        }
    }
}
