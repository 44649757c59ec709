/*
 * Receives push-service messages and decides how to show each one. onMessage parses the JSON
 * payload into fields, then either calls notification at once or, while no device name is stored
 * for the cloudId, polls for that name on a background thread and hands off to a main-looper
 * handler. notification sends logout messages to LoginOutActivity when the app is in the
 * background and opens PushMsgActivity for a fresh preview. It posts an EventBus event for other
 * fresh messages and falls back to sendMsgNotification once a message is older than delayTime. The
 * fields written by onMessage are shared state, read later by the handler and the polling thread.
 */
package com.zenvatix.reciever;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.bean.MessageBean;
import com.manager.ThreadManager;
import com.zenvatix.R;
import com.zenvatix.base.SimpleActivity;
import com.zenvatix.gloable.MobellApp;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.model.bean.CPushMessageBean;
import com.zenvatix.model.bean.NotifiBeanEvent;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.ui.answer.AnswerActivity;
import com.zenvatix.ui.answer.PushMsgActivity;
import com.zenvatix.ui.login.activity.LoginOutActivity;
import com.zenvatix.ui.mobell.activity.DevMsgActivity;
import com.zenvatix.util.ToastUtils;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

//记得保持类名前面的包名和这里一致。
public class MyMessageReciever extends MessageReceiver {

    /**
     * Holds the app id of the last message handled by onMessage. It serves as the notification id
     * in sendMsgNotification and as the id onNotificationOpened cancels, and stays 0 until a
     * message arrives.
     */
    public static int AppId = 0;
    private CPushMessageBean cPushMessageBean;
    private JSONObject mParse;
    public static boolean Answer = false;
    private ImageView mIvImg;
    private View mView;
    private Context mCtx;
    private CPushMessage mCPushMessage;
    /**
     * timer counts the one-second polling passes against delayTime; delayTime is the age limit in
     * seconds for treating a message as live, taken from the payload or defaulting to 30.
     */
    private int timer;
    private int delayTime;
    public static String CloudId;

    /**
     * Runs on the main looper, so the polling thread's hand-off calls notification, and through it
     * startActivity and EventBus, from the main thread. The message content is ignored, and the
     * arguments are read from the fields at the moment of handling.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            notification(mCtx, cloudId, timeStamp, notice, snapshotUrl, AppId, title);
        }
    };
    /**
     * Payload values copied by onMessage; the handler reads them from here because the polling
     * thread sends only an empty message.
     */
    String cloudId;
    String timeStamp;
    String notice;
    String snapshotUrl;
    String title;

    @Override
    protected void onMessage(final Context context, CPushMessage cPushMessage) {
        super.onMessage(context, cPushMessage);
        ZimaLog.i("onMessage tuisong ");
        ZimaLog.e("返回的Json : " + cPushMessage.getContent());
        ZimaLog.e("cPushMessage : " + cPushMessage.getTitle());
        mCtx = context;
        mCPushMessage = cPushMessage;
        // fastjson parse of the content string; the getString calls below return null for keys the
        // payload lacks.
        mParse = (JSONObject) JSONObject.parse(cPushMessage.getContent());
        try {
            // Any failure here, whether a missing key or a non-numeric value, falls back to a
            // 30-second window.
            delayTime = Integer.parseInt(mParse.getString("delayTime"));
        } catch (Exception e) {
            delayTime = 30;
        }
        snapshotUrl = mParse.getString("snapshotUrl");
        title = cPushMessage.getTitle();
        notice = mParse.getString("notice");
        cloudId = mParse.getString("cloudId");
        timeStamp = mParse.getString("timestamp");
        AppId = Integer.parseInt(cPushMessage.getAppId());
        ZimaLog.i("收到消息推送 appId:" + AppId);
        final String devName = PreferencesHelper.getInstance().getDevName(cloudId);
        // Copied to a final local so the polling thread uses this message's app id even if a later
        // message rewrites the static AppId.
        final int appId = AppId;
        if (devName == null) {//本地没有设备名称 跳转
            // Each pass re-reads the stored name and hands off to handler once it is present.
            // Otherwise the status-bar notification follows after about delayTime seconds.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Example: with delayTime 30, if the name appears during the fifth pass, the
                    // loop sleeps one more second, posts to the handler and breaks with timer at
                    // 5, so the fallback check below does not fire.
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
                    // Reaching the limit means the name never appeared, so the message is only
                    // listed in the status bar instead of being opened.
                    if (timer >= delayTime)
                        sendMsgNotification(context, title, cloudId, appId);
                }
            });
            ZimaLog.i("MyMessage onMessage Thread-->  name: " + thread.getName() + " id: " + thread.getId() + " Priority: " + thread.getPriority());
            thread.start();
        } else {
            notification(mCtx, cloudId, timeStamp, notice, snapshotUrl, AppId, title);
        }
    }


    /**
     * Chooses how to present one message: logout, live preview, other live message, or expired
     * message. Any exception inside the try, such as an unparsable timeStamp, is shown as a toast
     * with its message.
     */
    public void notification(final Context context, final String cloudId, final String timeStamp, final String notice, final String snapshotUrl, final int appId,
                             final String title) {
        // The logout flag is stored whether or not the app is in the background, so foreground
        // screens can act on it later.
        if (notice.equals("LogoutMessage")) {
            PreferencesHelper.getInstance().setLogoutMessage("LogoutMessage");
        }
        if (SimpleActivity.isBackGround && notice.equals("LogoutMessage")) {
            Intent intent = new Intent(context, LoginOutActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            try {
                long currentTimeMillis = System.currentTimeMillis() / 1000;
                // Age of the message in seconds, with timeStamp treated as seconds to match
                // currentTimeMillis divided by 1000.
                long time = currentTimeMillis - Long.parseLong(timeStamp);
                if (time < delayTime) {
                    ZimaLog.i("time: " + time + "  delayTime: " + delayTime);
                    // Remaining seconds for PushMsgActivity; for example, delayTime 30 and a
                    // message sent 12 seconds ago give OpenTime 18.
                    PushMsgActivity.OpenTime = (int) (delayTime - time);
                    long currentTimeMillis1 = System.currentTimeMillis() / 1000;
                    long stamp = currentTimeMillis1 - Integer.parseInt(timeStamp);
                    ZimaLog.e("OpenTime : " + PushMsgActivity.OpenTime);
                    // A preview opens the answer screen only when neither
                    // PushMsgActivity.ChatDevId nor AnswerActivity.ChatDevId_Video is set.
                    // Otherwise the devmsgother event carries cloudId and snapshotUrl to screens
                    // already open.
                    if (notice.equals("preview") && PushMsgActivity.ChatDevId == null && AnswerActivity.ChatDevId_Video == null) {//处理收到推送消息跳转界面
                        ZimaUtils.wakeScreen(mCtx);
                        PushMsgActivity.FROM_CHAMEL = "aliclouId push";
                        ThreadManager.getCachThreadPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                // The loop returns after its first pass; only an interrupted sleep
                                // sends it round again, which starts the activity a second time.
                                while (true) {
                                    try {
                                        // Clears the push-foreground flag that sendMsgNotification
                                        // sets to true, and records whether the app is in front
                                        // before PushMsgActivity starts.
                                        PreferencesHelper.getInstance().setPushIsForeground(false);
                                        if (MobellApp.isForeground(context))
                                            MobellGloable.ISFOREGROUND = true;
                                        else
                                            MobellGloable.ISFOREGROUND = false;
                                        Intent intent = new Intent(context, PushMsgActivity.class);
                                        intent.putExtra("cloudId", cloudId);
                                        intent.putExtra("snapshotUrl", snapshotUrl);
                                        intent.putExtra("title", title);
                                        // NEW_TASK is needed because this context belongs to a
                                        // receiver, not an activity.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        ZimaLog.e("MyMessageReciever : " + "intent" + "=============");
                                        context.startActivity(intent);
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
                    // Messages delayTime seconds old or older are not opened, only posted as a
                    // status-bar notification.
                    sendMsgNotification(context, title, cloudId, appId);
                    ZimaLog.i("current:" + (System.currentTimeMillis() / 1000) + "  timeStamp: " + Long.parseLong(timeStamp) + "  delayTime: " + delayTime);
                }
            } catch (Exception e) {
                ToastUtils.show(e.getMessage());
            }
        }
    }

    /**
     * Posts a status-bar notification that opens DevMsgActivity for cloudId and marks the
     * push-foreground preference true. It then posts a bellmsg event so listening screens can
     * refresh.
     */
    public void sendMsgNotification(Context context, String title, String cloudId, int appId) {
        PreferencesHelper.getInstance().setPushIsForeground(true);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.logo)
                .setContentTitle(title)
                .setContentText(context.getString(R.string.waitlistenmsg));
        mBuilder.setAutoCancel(true);
        Intent resultIntent = new Intent(context, DevMsgActivity.class);
        resultIntent.putExtra("cloudId", cloudId);

        // Request code appId with FLAG_UPDATE_CURRENT gives each notification id its own
        // PendingIntent, so each opens its own cloudId.
        PendingIntent resultPendingIntent = PendingIntent.
                getActivity(context, appId, resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(resultPendingIntent);
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Because appId is the notification id, a later notification with the same app id replaces
        // this one.
        mNotificationManager.notify(appId, mBuilder.build());
        EventBus.getDefault().post(new MessageBean("bellmsg", ""));
    }

    /**
     * Handles notifications that the push SDK shows itself. The extra notice values shareMessage
     * and TransferMessage post a NotifiBeanEvent with the content, and those two plus
     * UpgradeMessage post a devmsg refresh; a missing notice posts nothing.
     */
    @Override
    protected void onNotification(Context context, String s, String s2, Map<String, String> map) {
        super.onNotification(context, s, s2, map);
        final String notice = map.get("notice");
        if (notice != null && (notice.equals("shareMessage") || notice.equals("TransferMessage"))) {
            EventBus.getDefault().post(new NotifiBeanEvent("devmsgnotifi", s2, notice));
        }
        if (notice != null && (notice.equals("shareMessage") || notice.equals("UpgradeMessage") || notice.equals("TransferMessage"))) {
            EventBus.getDefault().post(new MessageBean("devmsg", ""));
        }
        ZimaLog.i(s + " title");
        ZimaLog.i(s2 + " content");
        ZimaLog.i(map.size() + " size");
    }

    /**
     * Cancels the notification whose id is the static AppId, which is the id of the last message
     * handled by onMessage.
     */
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        super.onNotificationOpened(context, title, summary, extraMap);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancel(AppId);
        ZimaLog.i(title);
        ZimaLog.i(summary);
        ZimaLog.i(extraMap);
    }

    /**
     * This and the remaining callbacks only call the SDK base method and log.
     */
    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
        super.onNotificationReceivedInApp(context, title, summary, extraMap, openType, openActivity, openUrl);
        ZimaLog.e("recieve msg :" + title + "==" + summary + "===" + openType + "==" + openActivity + "==" + openUrl);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        super.onNotificationRemoved(context, messageId);
        ZimaLog.i(messageId + "   remove");
    }

    @Override
    public void onHandleCall(Context context, Intent intent) {
        super.onHandleCall(context, intent);
        ZimaLog.i(intent.getAction() + " onHandleCall");
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        ZimaLog.i(intent.getAction() + " onReceive");
    }
}
