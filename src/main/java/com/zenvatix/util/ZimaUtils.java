package com.zenvatix.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.TypedValue;
import android.util.Xml;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.arcsoft.facetracking.AFT_FSDKFace;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zenvatix.component.qiniu.storage.UploadManager;
import com.zenvatix.gloable.MobellApp;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.model.bean.CityInfo;
import com.zenvatix.model.bean.ContactBean;
import com.zenvatix.model.bean.CountryInfo;
import com.zenvatix.model.bean.DeviceInfo;
import com.zenvatix.model.bean.ProvinceInfo;
import com.zenvatix.model.bean.SortToken;
import com.zenvatix.model.bean.UserInfo;
import com.zenvatix.model.prefs.PreferencesHelper;
import com.zenvatix.reciever.HuaweiPushRevicer;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * App-wide helpers: the application context, language and network state, the push channel of
 * this phone, screen and window flags, the snapshot fly-out animation, pinyin sorting and search
 * of contacts, the regions list (assets/regions.xml), the upgrade lock and the file upload client.
 */
public class ZimaUtils {
    /**
     * How long after a firmware upgrade was started the device counts as upgrading.
     */
    private static final long UPGRADE_SECONDS = 5 * 60;
    private static final String CLIENT_MI = MobellGloable.MI_PUSH;
    private static final String CLIENT_HMS = "huawei_push";
    private static final String CLIENT_CLOUD = "ali_push";

    public static Context getContext() {
        return MobellApp.getInstance().getContext();
    }

    /**
     * The system language code, e.g. "zh" or "en".
     */
    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /**
     * Local time as "yyyy-MM-dd HH:mm:ss " (with a trailing space), to prefix log lines.
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ", Locale.getDefault()).format(new Date());
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWiFi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 0 no network, 1 2G, 2 3G, 3 4G or newer, 4 Wi-Fi (or another non-mobile link). Screens start
     * video at once only on 4.
     */
    public static int getNetWorkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        if (info == null || !info.isConnected()) {
            return 0;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return 4;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 1;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return 2;
            default:
                return 3;
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * True in the app's main process (whose name is the package name), where push registers.
     */
    public static boolean shouldInit(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == myPid && context.getPackageName().equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isRunningOnForword(Context context) {
        return MobellApp.isForeground(context);
    }

    /**
     * The push id of this phone on the channel MobellApp registered (same brand rules): the MiPush
     * registration id on Xiaomi; on Huawei/Honor the HMS token, or the cloud channel's device id
     * when the push channel switch is on; elsewhere the cloud channel's device id. The caller
     * uploads it for the signed-in user (the push user set just before). "" while none is known.
     */
    public static String bindNotifity() {
        String id;
        String brand = Build.BRAND.toUpperCase();
        if (brand.startsWith(MobellGloable.MOBELL_MI)) {
            id = MiPushClient.getRegId(getContext());
        } else if (isHuawei(brand) && !PreferencesHelper.getInstance().getPushChanel()) {
            id = HuaweiPushRevicer.token;
        } else {
            id = PushServiceFactory.getCloudPushService().getDeviceId();
        }
        return id == null ? "" : id;
    }

    /**
     * On logout: forgets the push user, so pushes are no longer tied to the account here.
     */
    public static void unBindNotifity() {
        PreferencesHelper.getInstance().setUserPush("");
    }

    /**
     * The push client type sent with the device id: "mi_push", "huawei_push" or "ali_push".
     */
    public static String getMobellType() {
        String brand = Build.BRAND.toUpperCase();
        if (brand.startsWith(MobellGloable.MOBELL_MI)) {
            return CLIENT_MI;
        }
        if (isHuawei(brand) && !PreferencesHelper.getInstance().getPushChanel()) {
            return CLIENT_HMS;
        }
        return CLIENT_CLOUD;
    }

    private static boolean isHuawei(String brand) {
        return brand.startsWith(MobellGloable.MOBELL_HUAWEI) || brand.startsWith(MobellGloable.MOBELL_HONOR);
    }

    /**
     * True while the device is upgrading its firmware: the server says so (upgrading "1"), or an
     * upgrade of its doorbell was started here less than UPGRADE_SECONDS ago.
     */
    public static boolean isUpdating(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return false;
        }
        if ("1".equals(deviceInfo.getUpgrading())) {
            return true;
        }
        if (deviceInfo.getDoorbell() == null || deviceInfo.getDoorbell().getDoorbellId() == null) {
            return false;
        }
        long started = PreferencesHelper.getInstance().getUpdatingTime(deviceInfo.getDoorbell().getDoorbellId());
        long now = System.currentTimeMillis() / 1000;
        return started > 0 && now - started < UPGRADE_SECONDS;
    }

    /**
     * Moves the device owner (flag "1") to the front of the share list; the others keep their
     * order. A null list is left alone.
     */
    public static void masterOrder(List<UserInfo> users) {
        if (users == null) {
            return;
        }
        List<UserInfo> masters = new ArrayList<>();
        Iterator<UserInfo> it = users.iterator();
        while (it.hasNext()) {
            UserInfo user = it.next();
            if (MobellGloable.MASTER_USER.equals(user.getFlag())) {
                masters.add(user);
                it.remove();
            }
        }
        users.addAll(0, masters);
    }

    /**
     * Keeps one face per horizontal span: faces with the same left and right edges as an earlier
     * one are dropped.
     */
    public static List<AFT_FSDKFace> removeDuplicate(List<AFT_FSDKFace> faces) {
        List<AFT_FSDKFace> result = new ArrayList<>();
        for (AFT_FSDKFace face : faces) {
            boolean seen = false;
            for (AFT_FSDKFace kept : result) {
                if (kept.getRect().left == face.getRect().left && kept.getRect().right == face.getRect().right) {
                    seen = true;
                    break;
                }
            }
            if (!seen) {
                result.add(face);
            }
        }
        return result;
    }

    /**
     * Checks the bare phone number (without country code): 5 to 15 digits.
     */
    public static boolean tel(String phone) {
        return phone != null && phone.matches("[0-9]{5,15}");
    }

    public static int dip2px(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Wakes the screen for an incoming call, for up to 10 seconds.
     */
    public static void wakeScreen(Context context) {
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (pm == null) {
            return;
        }
        @SuppressWarnings("deprecation")
        PowerManager.WakeLock lock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                | PowerManager.ACQUIRE_CAUSES_WAKEUP, "zenvatix:wakeScreen");
        lock.acquire(10000L);
    }

    /**
     * True when the system lets the screen rotate with the sensor.
     */
    public static boolean screenIsOpenRotate(Activity activity) {
        return Settings.System.getInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1;
    }

    /**
     * Hides the navigation and status bars until the user swipes them back (API 19 and above).
     */
    public static void hideVirtualButtons(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Makes the status bar translucent so the content draws under it (API 19 and above).
     */
    public static void setFlagsTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Full screen (no status bar) when fullScreen is true, normal otherwise.
     */
    public static void fullScreenChange(boolean fullScreen, Activity activity) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /**
     * Keeps view unclickable for delay ms, against quick repeated taps.
     */
    public static void delayedClickable(final View view, int delay) {
        view.setClickable(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, delay);
    }

    /**
     * While layout is pressed its icon shows pressedRes, otherwise normalRes. Clicks still reach
     * the layout's own listener.
     */
    public static void setTouch(Activity activity, View layout, final ImageView icon, final int normalRes, final int pressedRes) {
        layout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        icon.setImageResource(pressedRes);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        icon.setImageResource(normalRes);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Scrolls scroll to the far end of inner (its last part in view).
     */
    public static void scrollToBottom(final View scroll, final View inner) {
        scroll.post(new Runnable() {
            @Override
            public void run() {
                int x = Math.max(0, inner.getMeasuredWidth() - scroll.getWidth());
                int y = Math.max(0, inner.getMeasuredHeight() - scroll.getHeight());
                scroll.scrollTo(x, y);
            }
        });
    }

    public static void Cart(float pivotX, float pivotY, Activity activity, ViewGroup layout, ImageView from, ImageView to, int screenWidth) {
        Cart(pivotX, pivotY, activity, layout, from, to, screenWidth, null, null);
    }

    /**
     * Screenshot fly-out: a copy of the snapshot (the picture of from, or of copy for the "fish"
     * screen, whose live view is drawn by GL) is laid over from inside layout and shrinks towards
     * the point (pivotX, pivotY), given as fractions of its size, down to the thumbnail to; then
     * to shows the snapshot. With no picture yet a white flash shrinks instead.
     */
    public static void Cart(float pivotX, float pivotY, Activity activity, final ViewGroup layout, ImageView from,
                            final ImageView to, int screenWidth, String type, ImageView copy) {
        Drawable picture = ("fish".equals(type) && copy != null ? copy : from).getDrawable();
        if (picture instanceof BitmapDrawable && ((BitmapDrawable) picture).getBitmap() != null) {
            // A frozen copy, since the live view's bitmap changes with the next frame.
            Bitmap frame = ((BitmapDrawable) picture).getBitmap();
            Bitmap.Config config = frame.getConfig() != null ? frame.getConfig() : Bitmap.Config.ARGB_8888;
            picture = new BitmapDrawable(activity.getResources(), frame.copy(config, false));
        }
        final Drawable snapshot = picture;
        final ImageView flyer = new ImageView(activity);
        flyer.setScaleType(ImageView.ScaleType.FIT_XY);
        if (snapshot != null) {
            flyer.setImageDrawable(snapshot);
        } else {
            flyer.setBackgroundColor(Color.WHITE);
        }
        int width = from.getWidth() > 0 ? from.getWidth() : screenWidth;
        int height = from.getHeight() > 0 ? from.getHeight() : screenWidth * 9 / 16;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        int[] fromPos = new int[2];
        int[] layoutPos = new int[2];
        from.getLocationInWindow(fromPos);
        layout.getLocationInWindow(layoutPos);
        params.leftMargin = fromPos[0] - layoutPos[0];
        params.topMargin = fromPos[1] - layoutPos[1];
        layout.addView(flyer, params);

        float scale = to.getWidth() > 0 ? Math.min(1f, (float) to.getWidth() / width) : 0.2f;
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(new ScaleAnimation(1f, scale, 1f, scale,
                Animation.RELATIVE_TO_SELF, pivotX, Animation.RELATIVE_TO_SELF, pivotY));
        set.addAnimation(new AlphaAnimation(1f, 0.6f));
        set.setDuration(500);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (snapshot != null) {
                    to.setImageDrawable(snapshot);
                }
                // Removed after this callback returns, as a view cannot leave its parent while
                // it is drawing.
                layout.post(new Runnable() {
                    @Override
                    public void run() {
                        layout.removeView(flyer);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        flyer.startAnimation(set);
    }

    /**
     * Full pinyin of text: each Chinese character becomes its upper-case pinyin without tone
     * (first reading), every other character is kept. E.g. "中国" gives "ZHONGGUO".
     */
    public static String getPingYin(String text) throws BadHanyuPinyinOutputFormatCombination {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = Character.toString(c).matches("[\\u4E00-\\u9FA5]")
                    ? PinyinHelper.toHanyuPinyinStringArray(c, format) : null;
            sb.append(readings != null && readings.length > 0 ? readings[0] : Character.toString(c));
        }
        return sb.toString();
    }

    /**
     * Index letter of a name: the upper-case first letter of its pinyin, "#" when that is not
     * A-Z.
     */
    public static String getSortLetter(String name) {
        if (name == null || name.trim().isEmpty()) {
            return "#";
        }
        String first;
        try {
            first = getPingYin(name.trim().substring(0, 1));
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return "#";
        }
        String letter = first.isEmpty() ? "#" : first.substring(0, 1).toUpperCase(Locale.US);
        return letter.matches("[A-Z]") ? letter : "#";
    }

    /**
     * Index letter from a phone-book sort key, whose pinyin words come first (e.g. "ZHANG 张 SAN
     * 三"): its upper-case first letter, or null when the key does not start with A-Z.
     */
    public static String getSortLetterBySortKey(String sortKey) {
        if (sortKey == null || sortKey.trim().isEmpty()) {
            return null;
        }
        String letter = sortKey.trim().substring(0, 1).toUpperCase(Locale.US);
        return letter.matches("[A-Z]") ? letter : null;
    }

    /**
     * Splits a phone-book sort key into its spellings: for "ZHANG 张 SAN 三" the whole spelling
     * "ZHANGSAN", the initials "ZS" and the Chinese name "张三". Words that are not Chinese go to
     * the spellings.
     */
    public static SortToken parseSortKey(String sortKey) {
        SortToken token = new SortToken();
        if (sortKey == null || sortKey.trim().isEmpty()) {
            return token;
        }
        StringBuilder simple = new StringBuilder();
        StringBuilder whole = new StringBuilder();
        StringBuilder chinese = new StringBuilder();
        for (String word : sortKey.trim().split("\\s+")) {
            if (word.matches("[\\u4E00-\\u9FA5]+")) {
                chinese.append(word);
            } else {
                simple.append(word.charAt(0));
                whole.append(word);
            }
        }
        token.simpleSpell = simple.toString().toUpperCase(Locale.US);
        token.wholeSpell = whole.toString().toUpperCase(Locale.US);
        token.chName = chinese.toString();
        return token;
    }

    /**
     * Contacts matching str: by phone number when str holds only digits, "+" or "-"; otherwise by
     * name, Chinese name, initials or whole spelling (case ignored).
     */
    public static List<ContactBean> search(String str, List<ContactBean> contacts) {
        ArrayList<ContactBean> result = new ArrayList<>();
        if (str == null || contacts == null) {
            return result;
        }
        if (str.matches("[0-9+\\-]+")) {
            for (ContactBean contact : contacts) {
                if (contact.getPhoneNum() != null && contact.getPhoneNum().replace(" ", "").contains(str)) {
                    result.add(contact);
                }
            }
            return result;
        }
        String upper = str.toUpperCase(Locale.US);
        for (ContactBean contact : contacts) {
            String name = contact.getDesplayName();
            SortToken token = contact.sortToken;
            if ((name != null && name.toUpperCase(Locale.US).contains(upper))
                    || (token != null && (token.chName.contains(str) || token.simpleSpell.contains(upper)
                    || token.wholeSpell.contains(upper)))) {
                result.add(contact);
            }
        }
        return result;
    }

    /**
     * Reads the regions list (assets/regions.xml): countries with their provinces and cities, named
     * in Chinese when the system language is Chinese and in English otherwise. Cities placed
     * directly under a country come as one province without a name.
     */
    public static List<CountryInfo> parseXML(Context context) throws XmlPullParserException, IOException {
        boolean chinese = "zh".equals(getLanguage());
        List<CountryInfo> countries = new ArrayList<>();
        CountryInfo country = null;
        ProvinceInfo province = null;
        try (InputStream in = context.getAssets().open("regions.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String name = regionName(parser, chinese);
                    if ("country".equals(parser.getName())) {
                        country = new CountryInfo();
                        country.setCountryName(name);
                        country.setCountryProvinces(new ArrayList<ProvinceInfo>());
                        countries.add(country);
                    } else if ("province".equals(parser.getName()) && country != null) {
                        province = new ProvinceInfo();
                        province.setProvinceName(name);
                        province.setProvinceCitys(new ArrayList<CityInfo>());
                        country.getCountryProvinces().add(province);
                    } else if ("city".equals(parser.getName()) && country != null) {
                        if (province == null) {
                            province = new ProvinceInfo();
                            province.setProvinceCitys(new ArrayList<CityInfo>());
                            country.getCountryProvinces().add(province);
                        }
                        CityInfo city = new CityInfo();
                        city.setCityName(name);
                        province.getProvinceCitys().add(city);
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("country".equals(parser.getName())) {
                        country = null;
                        province = null;
                    } else if ("province".equals(parser.getName())) {
                        province = null;
                    }
                }
            }
        }
        return countries;
    }

    private static String regionName(XmlPullParser parser, boolean chinese) {
        String name = parser.getAttributeValue(null, "name");
        String english = parser.getAttributeValue(null, "name_en");
        return chinese || english == null ? name : english;
    }

    /**
     * The upload client, posting to {zenvatix.api.url}upload.
     */
    public static UploadManager qiniuInit() {
        return new UploadManager(System.getProperty("zenvatix.api.url", "https://api.example/") + "upload");
    }

    /**
     * Extra form fields sent with an upload: the signed-in user's id as "x:userId".
     */
    public static Map<String, String> getQiNiuMap() {
        Map<String, String> params = new HashMap<>();
        params.put("x:userId", PreferencesHelper.getInstance().getUserId());
        return params;
    }
}
