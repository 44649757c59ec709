/*
 * Application subclass that, at process start, sets up networking, a greenDAO database session,
 * one push channel chosen by device brand, social sharing and log capture, and publishes itself
 * through a static instance. The share platform keys are set in static initialisers, which run
 * when the class loads and so before onCreate. Activities passed to addActivity go into a lazily
 * created set, which the finish and lookup methods walk while holding that set's lock.
 * getInstance, getContext, getDaoSession and getDb return null until onCreate has run.
 */
package com.zenvatix.gloable;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.support.multidex.MultiDex;

import cn.sylato.util.PreferenceUtil;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.huawei.android.hms.agent.HMSAgent;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.wzgiceman.rxretrofitlibrary.retrofit_rx.RxRetrofitApp;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zenvatix.help.LogCatHelper;
import com.zenvatix.model.bean.DaoMaster;
import com.zenvatix.model.bean.DaoSession;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.util.ZimaLog;
import com.zenvatix.util.ZimaUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MobellApp extends Application {
    /**
     * Created on the first addActivity call; every reader checks for null, so before any
     * registration the finish methods do nothing and the lookups return null.
     */
    private Set<Activity> mAllActivities;
    private SQLiteDatabase db;
    private DaoMaster mDaoMaster;
    private DaoSession mDaoSession;
    private DaoMaster.DevOpenHelper mHelper;
    private static MobellApp instance;
    private Context mContext;
    private boolean is4g;
    private static final String APP_ID_MI = "YOUR_MI_APP_ID";
    private static final String APP_KEY_MI = "YOUR_MI_APP_KEY";

    //set 微信code
    static {
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
    }

    //set 微博id secret
    static {
        PlatformConfig.setSinaWeibo("YOUR_WEIBO_APP_KEY", "YOUR_WEIBO_APP_SECRET", "http://sns.whalecloud.com");
    }

    //set qq id secret
    static {
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Build.BRAND is upper-cased before the prefix test, so "Xiaomi" becomes "XIAOMI" and
        // takes the MiPush branch, "honor" becomes "HONOR" and takes the Huawei branch, and
        // "Redmi" matches no prefix and falls to the cloud channel.
        String model = Build.BRAND;
        RxRetrofitApp.init(this, false);
        // From this line on getInstance returns this object; the database and push setup below run
        // after it.
        instance = this;
        mContext = getApplicationContext();
        setDataBase();
        //初始化
        if (model.toUpperCase().startsWith(MobellGloable.MOBELL_MI)) {
            initMiPush();
        } else if (Build.BRAND.toUpperCase().startsWith(MobellGloable.MOBELL_HUAWEI) || Build.BRAND.toUpperCase().startsWith(MobellGloable.MOBELL_HONOR)) {
            // On Huawei and Honor devices a stored preference chooses the cloud channel over the
            // HMS agent; every other brand that is not Xiaomi always uses the cloud channel.
            if (PreferencesHelper.getInstance().getPushChanel()) {
                initCloudChannel(this);
            } else {
                HMSAgent.init(this);
            }
        } else {
            initCloudChannel(this);
        }

        // Switches the share library's debug flag on unconditionally, for every build.
        Config.DEBUG = true;
        UMShareAPI.get(this);
        PreferenceUtil.getInstance().init(this);
        LogCatHelper.getInstance(this).start();
    }

    private void initMiPush() {
        // Registration runs only when ZimaUtils.shouldInit allows it for this context, but the
        // logger below is installed either way.
        if (ZimaUtils.shouldInit(this)) {
            //注册推送
            MiPushClient.registerPush(this, APP_ID_MI, APP_KEY_MI);
        }
        //打开Log
        LoggerInterface newLogger = new LoggerInterface() {
            @Override
            public void setTag(String tag) {
                // ignore
            }

            @Override
            public void log(String content, Throwable t) {
                ZimaLog.d("Mi PUSH :" + content + t);
            }

            @Override
            public void log(String content) {
                ZimaLog.d("Mi PUSH :" + content);
            }
        };
        Logger.setLogger(this, newLogger);
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex has to be installed here, before onCreate, so classes in secondary dex files
        // can load when onCreate runs.
        MultiDex.install(this);
    }

    /**
     * The registration result only reaches the callback, which just logs it; a failure is not
     * retried and does not stop startup.
     */
    private void initCloudChannel(Context applicationContext) {
        PushServiceFactory.init(applicationContext);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(applicationContext, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                ZimaLog.i("init cloudchannel success");
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                ZimaLog.e("init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
            }
        });
    }

    private void setDataBase() {
        // 通过 DaoMaster 的内部类 DevOpenHelper，你可以得到一个便利的 SQLiteOpenHelper 对象。
        // 可能你已经注意到了，你并不需要去编写「CREATE TABLE」这样的 SQL 语句，因为 greenDAO 已经帮你做了。
        // 注意：默认的 DaoMaster.DevOpenHelper 会在数据库升级时，删除所有的表，意味着这将导致数据的丢失。
        // 所以，在正式的项目中，你还应该做一层封装，来实现数据库的安全升级。
        mHelper = new DaoMaster.DevOpenHelper(this, "down-db", null);
        db = mHelper.getWritableDatabase();
        // 注意：该数据库连接属于 DaoMaster，所以多个 Session 指的是相同的数据库连接。
        mDaoMaster = new DaoMaster(db);
        // One session is created for the process and returned by getDaoSession, so all callers
        // share it and its database connection.
        mDaoSession = mDaoMaster.newSession();

    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public SQLiteDatabase getDb() {
        return db;
    }

    public Context getContext() {
        return mContext;
    }

    public static MobellApp getInstance() {
        return instance;
    }

    public void addActivity(Activity ac) {
        if (null == mAllActivities) {
            mAllActivities = new HashSet<>();
        }
        mAllActivities.add(ac);
    }

    public void removeActivity(Activity ac) {
        if (mAllActivities != null) {
            mAllActivities.remove(ac);
        }
    }

    /**
     * Finishes each registered activity not already finishing, then kills the process and exits
     * the VM, so no code after a call to this method runs.
     */
    public void exitApp() {
        if (null != mAllActivities) {
            synchronized (mAllActivities) {
                for (Activity ac : mAllActivities) {
                    if (!ac.isFinishing()) {
                        ac.finish();
                    }
                }
            }
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    /**
     * Keeps only activities whose class equals c exactly; an instance of a subclass of c is
     * finished like any other.
     */
    public void removeExcept(Class<?> c) {
        if (null != mAllActivities) {
            synchronized (mAllActivities) {
                for (Activity ac : mAllActivities) {
                    if (!ac.getClass().equals(c) && !ac.isFinishing()) {
                        ac.finish();
                    }
                }
            }
        }
    }

    /**
     * Scans the running processes for one named like this package with foreground importance; a
     * null context or no match gives false.
     */
    public static boolean isForeground(Context context) {
        if (context != null) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                if (appProcess.processName.equals(context.getPackageName()) && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Finishes every registered activity like exitApp but leaves the process alive; finished
     * activities stay in the set until removeActivity is called for them.
     */
    public void removeAc() {
        if (null != mAllActivities) {
            synchronized (mAllActivities) {
                if (mAllActivities.size() > 0) {
                    Iterator<Activity> iterator = mAllActivities.iterator();
                    while (iterator.hasNext()) {
                        Activity ac = iterator.next();
                        if (!ac.isFinishing()) {
                            ac.finish();
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the simple class name of whichever activity the HashSet iterator yields first, which
     * follows hash order rather than registration order; null when none is registered.
     */
    public String getActivity() {
        if (null != mAllActivities) {
            synchronized (mAllActivities) {
                Iterator<Activity> iterator = mAllActivities.iterator();
                while (iterator.hasNext()) {
                    Activity next = iterator.next();
                    return next.getClass().getSimpleName();
                }
            }
        }
        return null;
    }

    /**
     * Matches on simple class name only, so a class of that name in any package counts; returns
     * that name or null.
     */
    public String getDevShareActivity() {
        if (null != mAllActivities) {
            synchronized (mAllActivities) {
                Iterator<Activity> iterator = mAllActivities.iterator();
                while (iterator.hasNext()) {
                    Activity next = iterator.next();
                    if (next.getClass().getSimpleName().equals("DevShareMsgActivity")) {
                        return "DevShareMsgActivity";
                    }
                }
            }
        }
        return null;
    }

    public boolean isOpen4g() {
        return is4g;
    }

    public void setIs4g(boolean is4g) {
        this.is4g = is4g;
    }

}
