/*
 * Receives HMS push callbacks. onToken stores the token in a static field and posts it on
 * EventBus. onPushMsg parses the payload into fields; it then runs notification() at once if a
 * device name is stored for cloudId, or else polls for one on a thread for up to delayTime
 * seconds. notification() routes by notice: a logout screen, device message events, or, for
 * "preview", a call screen if the push is still fresh and a system notification if not. onEvent
 * cancels a tapped notification and, when MobellGloable.ISRESUME is set, parses the pushMsg extra
 * and opens SplashActivity. All of these share the instance fields, so each new message overwrites
 * the previous one's values.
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

import com.alibaba.fastjson.JSONObject;
import com.bean.MessageBean;
import com.google.gson.Gson;
import com.huawei.hms.support.api.push.PushReceiver;
import com.manager.ThreadManager;
import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;
import com.zenvatix.gloable.MobellApp;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.model.bean.NotifiBeanEvent;
import com.zenvatix.model.bean.PushNotifiBean;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.ui.answer.AnswerActivity;
import com.zenvatix.ui.answer.PushMsgActivity;
import com.zenvatix.ui.login.activity.LoginOutActivity;
import com.zenvatix.ui.main.activity.SplashActivity;
import com.zenvatix.ui.mobell.activity.DevMsgActivity;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;

import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;

public class HuaweiPushRevicer extends PushReceiver {
    private String snapshotUrl;
    private int delayTime;
    private String cloudId;
    private String timeStamp;
    private long time2;
    private String title;
    private String notice;
    private JSONObject mParse;
    /**
     * timer counts seconds polled and is compared with delayTime; nothing in this class resets it.
     */
    private int timer;
    private int notifyId;
    private Context mCtx;
    /**
     * The token is static, so other code can read the latest value without an instance.
     */
    public static String token;

    @Override
    public void onToken(Context context, String token, Bundle extras) {
        ZimaLog.e("upLoadDevId=========4======");
        this.mCtx = context;
        HuaweiPushRevicer.token = token;
        // The token is posted under the tag "HONOR".
        EventBus.getDefault().post(new MessageBean("HONOR",token));
        ZimaLog.e("onToken:" + extras.toString());
    }

    @Override
    public void onPushState(Context context, boolean pushState) {

    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        this.mCtx = context;
        // The id defaults to 0 and is reused by sendMsgNotification, so the posted notification
        // takes this id.
        this.notifyId = bundle.getInt("pushNotifyId", 0);
        String content = null;
        try {
            // Java requires every platform to support UTF-8, so the catch is not reached in
            // practice.
            content = new String(msg, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // isClick is false, so the inner content string is parsed as well.
        getServicePushData(content, false);
        final String devName = PreferencesHelper.getInstance().getDevName(cloudId);
        // A stored device name decides between handling the message now and polling for it first.
        if (devName == null) {
            // Waits up to delayTime seconds before falling back to a notification
            Thread thread = new Thread(new Runnable() {
                public void run() {
                    // The stored name is looked up again each second. Once it appears the call
                    // screen opens; otherwise the notification is shown when timer reaches delayTime.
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
                    if (timer >= delayTime)
                        sendMsgNotification();
                }
            });

            ZimaLog.i("MyMessage onMessage Thread-->  name: " + thread.getName() + " id: " + thread.getId() + " Priority: " + thread.getPriority());
            thread.start();
        } else {
            notification();
        }
        return false;
    }

    /**
     * The handler is bound to the main looper, so notification() triggered by the polling thread
     * runs on the main thread; any message code triggers it.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            notification();

        }
    };

    private void notification() {

        // The logout notice is saved to preferences whether or not the app is in the background.
        if (notice.equals("LogoutMessage"))
            PreferencesHelper.getInstance().setLogoutMessage("LogoutMessage");

        if (SimpleActivity.isBackGround && notice.equals("LogoutMessage")) {
            Intent intent = new Intent(mCtx, LoginOutActivity.class);
            // NEW_TASK is needed because the activity is started from a receiver context, not from
            // an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mCtx.startActivity(intent);
        } else {


            // Share and transfer notices post this event and also the "devmsg" message below.
            if (notice.equals("shareMessage") || notice.equals("TransferMessage")) {
                NotifiBeanEvent bean = new NotifiBeanEvent("devmsgnotifi", "", notice);
                EventBus.getDefault().post(bean);
            }


            if (notice.equals("shareMessage") || notice.equals("UpgradeMessage") || notice.equals("TransferMessage")) {
                EventBus.getDefault().post(new MessageBean("devmsg", ""));

            } else if (notice.equals("preview")) {
                try {
                    long currentTime = System.currentTimeMillis() / 1000;
                    // Age in seconds, since the timestamp is compared with currentTimeMillis/1000;
                    // with now 1000, timestamp 990 and delayTime 30, time is 10 and the call
                    // screen opens with OpenTime 20.
                    final long time = currentTime - Long.parseLong(timeStamp);
                    if (time < delayTime) {
                        ZimaLog.i("time: " + time + "  delayTime: " + delayTime);
                        // The call screen opens only when neither PushMsgActivity nor
                        // AnswerActivity has a chat device; otherwise the view is told through
                        // "devmsgother".
                        if (notice.equals("preview") && PushMsgActivity.ChatDevId == null && AnswerActivity.ChatDevId_Video == null) {
                            ZimaUtils.wakeScreen(mCtx);
                            PushMsgActivity.FROM_CHAMEL = "HUAWEI hms push";
                            ThreadManager.getCachThreadPool().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // The loop ends through break after one launch; if the sleep
                                    // is interrupted, the launch runs again.
                                    while (true) {
                                        try {
                                            PreferencesHelper.getInstance().setPushIsForeground(false);
                                            // Whether the app is in the foreground is recorded in
                                            // MobellGloable before PushMsgActivity starts.
                                            if (MobellApp.isForeground(mCtx)) {
                                                MobellGloable.ISFOREGROUND = true;
                                            } else {
                                                MobellGloable.ISFOREGROUND = false;
                                            }
                                            PushMsgActivity.OpenTime = (int) (delayTime - time);
                                            Intent intent = new Intent(mCtx, PushMsgActivity.class);
                                            intent.putExtra("cloudId", cloudId);
                                            intent.putExtra("snapshotUrl", snapshotUrl);
                                            intent.putExtra("title", title);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            ZimaLog.e("MyMessageReciever : intent=============");
                                            mCtx.startActivity(intent);
                                            // A flag on the other push receiver is set once the
                                            // call screen is launched.
                                            ZimaMiPushReciever.isListenning = true;
                                            Thread.sleep(1000);
                                            break;
                                        } catch (InterruptedException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            });
                        } else {
                            EventBus.getDefault().post(new MessageBean("devmsgother", cloudId, snapshotUrl));
                        }
                    } else {
                        // A push older than delayTime falls back to a notification.
                        sendMsgNotification();
                        ZimaLog.i("current:" + System.currentTimeMillis() / 1000 + "  timeStamp: " + Long.parseLong(timeStamp) + "  delayTime: " + delayTime);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void sendMsgNotification() {
        // The preference is set before posting, marking that this push was shown as a
        // notification.
        PreferencesHelper.getInstance().setPushIsForeground(true);
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(mCtx)
                        .setSmallIcon(R.mipmap.logo)
                        .setContentTitle(title)
                        .setContentText(mCtx.getString(R.string.waitlistenmsg));
        mBuilder.setAutoCancel(true);
        Intent resultIntent = new Intent(mCtx, DevMsgActivity.class);
        resultIntent.putExtra("vistors", "vistors");
        // A tap on the notification opens DevMsgActivity with these extras.
        resultIntent.putExtra("cloudId", cloudId);
        // The request code follows cloudId with FLAG_UPDATE_CURRENT, so each device keeps its own
        // extras and tapping a notification opens its own cloudId.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(mCtx, String.valueOf(cloudId).hashCode(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager = (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting with the same notifyId replaces any earlier notification that has that id.
        mNotificationManager.notify(notifyId, mBuilder.build());
        EventBus.getDefault().post(new MessageBean("bellmsg", ""));
    }


    private void getServicePushData(String json, boolean isClick) {
        ZimaLog.e("HMS receive data: " + json);
        // The outer JSON supplies title and content; for a received message, content is itself a
        // JSON string that supplies the other fields.
        mParse = (JSONObject) JSONObject.parse(json);
        title = mParse.getString("title");
        String content = mParse.getString("content");
        if (!isClick)
            mParse = (JSONObject) JSONObject.parse(content);
        try {
            delayTime = Integer.parseInt(mParse.getString("delayTime"));
        } catch (Exception e) {
            // Falls back to 30 seconds when delayTime is missing or not a number.
            delayTime = 30;
        }
        snapshotUrl = mParse.getString("snapshotUrl");
        notice = mParse.getString("notice");
        cloudId = mParse.getString("cloudId");
        timeStamp = mParse.getString("timestamp");
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            int notifyId = extras.getInt("pushNotifyId", 0);
            ZimaLog.e( "onEvent111收到通知栏消息点击事件,notifyId:" + notifyId);
            // Only a nonzero id is canceled, since 0 is the default used when the extra is absent.
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
        } if ((Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) && MobellGloable.ISRESUME) {
            String message = extras.getString("pushMsg");
            // Keeps the text between the first "[" and the last "]"; for example "[{...}]" becomes
            // "{...}".
            message = message.substring(message.indexOf("[") + 1, message.lastIndexOf("]"));
            Gson gson = new Gson();
            PushNotifiBean pushNotifiBean = gson.fromJson(message, PushNotifiBean.class);
            // A null bean leaves handling to the superclass and stops here.
            if (pushNotifiBean == null) {
                super.onEvent(context, event, extras);
                return;
            }
            notice = pushNotifiBean.getNotice();
            if (pushNotifiBean != null) {
                try {
                    if (pushNotifiBean.getDelayTime() != null)
                        delayTime = Integer.parseInt(pushNotifiBean.getDelayTime());
                } catch (Exception e) {
                    delayTime = 30;
                }
            }
            if (pushNotifiBean != null && pushNotifiBean.getTimestamp() != null) {
                long currentTime = System.currentTimeMillis() / 1000;
                // The message's age in seconds is stored in time2.
                time2 = currentTime - Long.parseLong(pushNotifiBean.getTimestamp());
            }
            cloudId = pushNotifiBean.getCloudId();
            snapshotUrl = pushNotifiBean.getSnapshotUrl();
            Intent splashIntent = new Intent(context, SplashActivity.class);
            splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundle = new Bundle();
            // "mi_push" goes on the intent directly, while "share_msg" goes in the bundle merged
            // by putExtras.
            splashIntent.putExtra("mi_push", "mi_push");

            if (notice != null && notice.equals("shareMessage"))
                bundle.putString("share_msg", "share_msg");
            splashIntent.putExtras(bundle);
            context.startActivity(splashIntent);

            ZimaLog.e("onEvent111:" + pushNotifiBean.getNotice() + "   mess:" + message);
        }
        // The superclass is called for every event; the null-bean case has already called it and
        // returned.
        super.onEvent(context, event, extras);
    }
}
