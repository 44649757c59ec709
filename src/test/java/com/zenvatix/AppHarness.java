package com.zenvatix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;
import android.view.ViewGroup;
import android.view.View;

import com.zenvatix.manger.DataManager;
import com.zenvatix.model.http.RequestParameter;
import com.zenvatix.model.http.ResponseData;
import com.zenvatix.ui.main.activity.SplashActivity;
import com.zenvatix.util.RxUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import server.BackendServer;

/**
 * Runs the app as Android starts it, under Robolectric, against the backend stand-in on a loopback
 * port: the launcher intent opens SplashActivity, and each screen's started intent is followed.
 */
public final class AppHarness {

    public static final String OWNER = "+86-13800000001";
    public static final String PASSWORD = "secret1";
    private static BackendServer server;
    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new WeakHashMap<>();

    private AppHarness() {
    }

    /** Starts the server stand-in once per JVM and points the app's settings at it. */
    public static synchronized BackendServer server() {
        if (server == null) {
            try {
                server = new BackendServer(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            String url = "http://127.0.0.1:" + server.getPort() + "/";
            System.setProperty("zenvatix.api.url", url);
            System.setProperty("zenvatix.update.url", url);
            System.setProperty("zenvatix.diagnosis.host", "127.0.0.1:" + server.getPort());
            if (System.getProperty("zenvatix.devices") == null) {
                System.setProperty("zenvatix.devices", "stubs/devices.json");
            }
        }
        return server;
    }

    /**
     * Robolectric gives each test a new Application but keeps static fields: the app's singletons
     * are dropped so that they bind to the current Application again.
     */
    private static void forgetSingletons() {
        String[] names = {"com.zenvatix.model.prefs.PreferencesHelper", "com.zenvatix.manger.DataManager",
                "com.zenvatix.model.db.SqlDataHandle", "com.zenvatix.model.http.RequestParameter",
                "com.zenvatix.help.UIHelper", "com.zenvatix.help.LogCatHelper",
                "com.zenvatix.help.RequestVistorPicHelper", "com.zenvatix.help.WindowMangerHelper",
                "com.wzgiceman.rxretrofitlibrary.retrofit_rx.download.HttpDownManager",
                "com.wzgiceman.rxretrofitlibrary.retrofit_rx.utils.DbDownUtil",
                // screens of earlier tests stay subscribed to the default bus otherwise
                "org.greenrobot.eventbus.EventBus"};
        try {
            for (String name : names) {
                Class<?> cls = Class.forName(name);
                for (Field field : cls.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                            && field.getType() == cls) {
                        field.setAccessible(true);
                        field.set(null, null);
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers the account (once) and logs in through DataManager, saving the session as the login screens do. */
    public static void signIn(String userName, String password) {
        forgetSingletons();
        // a new login starts the screens over, as logging out finishes them
        for (Activity running : CONTROLLERS.keySet()) {
            running.finish();
        }
        server().getBackend().register(userName, password);
        Map<String, String> map = RequestParameter.getInstance().getHeader(RuntimeEnvironment.getApplication());
        map.put("userName", userName);
        map.put("password", password);
        ResponseData data = DataManager.getInstance().doLogin(RequestParameter.getInstance().headerSigna(map))
                .compose(RxUtil.<ResponseData>handleMyResult()).toBlocking().single();
        DataManager.getInstance().saveLoginModeMsg(data, "Account");
    }

    /** The controller of a screen that next() created, to move it through its lifecycle (pause, resume…). */
    public static ActivityController<?> controller(Activity screen) {
        return CONTROLLERS.get(screen);
    }

    /**
     * ButterKnife's click listeners ignore clicks until a posted task re-enables them; a test that
     * ends right after a click leaves them off, as Robolectric drops the posted task.
     */
    private static void clicksEnabled() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the launcher entry. */
    public static SplashActivity launch() {
        forgetSingletons();
        clicksEnabled();
        server();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    /**
     * Runs the main looper (with its clock) until the condition holds; fails after ten seconds. It
     * runs at least once, as a condition that a server thread met can hold before the tasks that a
     * click posted (ButterKnife's click re-enable among them) have run.
     */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            do {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(10);
            } while (!condition.call());
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until a screen is started (by {@code from} or anything else), then creates the last one started. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(final Activity from) {
        final Intent[] started = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the last one started is the one on top
                for (Intent i = shadowOf(from).getNextStartedActivity(); i != null;
                        i = shadowOf(from).getNextStartedActivity()) {
                    if (i.getComponent() != null) { // not a system request (permissions)
                        started[0] = i;
                    }
                }
                return started[0] != null;
            }
        });
        try {
            Class<T> cls = (Class<T>) Class.forName(started[0].getComponent().getClassName());
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(started[0].getComponent(), 0);
            if (info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                for (Map.Entry<Activity, ActivityController<?>> entry : CONTROLLERS.entrySet()) {
                    Activity running = entry.getKey();
                    if (running.getClass() == cls && !running.isFinishing() && !running.isDestroyed()
                            && running.getApplication() == RuntimeEnvironment.getApplication()) {
                        // singleTask: the running instance comes to the front with the new intent
                        entry.getValue().pause().stop().newIntent(started[0]).restart().resume();
                        return (T) running;
                    }
                }
            }
            ActivityController<T> controller = Robolectric.buildActivity(cls, started[0]).setup();
            CONTROLLERS.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The first view under {@code root} (itself included) that is a TextView showing {@code text}. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
