/*
 * Holds app-wide constants that other classes refer to: string keys, integer request, result and
 * message codes, device type strings, storage paths, brand prefixes, and server result codes kept
 * as strings. The fields that are not final act as process-wide mutable state, shared by every
 * class that reads or assigns them, with no locking. MobellApp.onCreate compares the brand
 * prefixes with the upper-cased Build.BRAND to pick a push channel.
 */
package com.zenvatix.gloable;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class MobellGloable {
    /**
     * Being static, the map keeps each stored Activity reachable until its entry is removed; a
     * plain HashMap is not synchronized, so callers on several threads must coordinate.
     */
    public static Map<String, Activity> ACMAP = new HashMap<String, Activity>();
    /**
     * An absolute path that ends with a slash, so a file name can be appended without adding a
     * separator.
     */
    public static final String DEV_SNAP_PATH = "/sdcard/com.zenvatix/";
    /**
     * These relative paths start and end with a slash, so they fit between a root directory and a
     * file name without extra separators.
     */
    public static final String LOCALPATH_VIDEO_IMG = "/ZenvaTix/snap/video_/";
    public static final String LOCALPATH_IMG_VIDEO = "/ZenvaTix_Photo/snap/img_video/";
    public static final String CLOUDID = "cloudId";
    public static final String MASTER_USER = "1";
    /**
     * Not final, so any class can reassign it at run time; being a String, it must be compared
     * with equals against a received code.
     */
    public static String REQUEST_SUCCESS_CODE = "0";
    /**
     * fish 设备 为预览传递的消息
     */
    public static final int PREVIEW = 0;
    /**
     * fish 设备警铃,截屏等发送给当前在前台的DEV_MSG
     */
    public static final String DEV_MSG = "devmsg";
    public static final String BELL_MSG = "bellmsg";
    public static final String FROM = "from";
    public static final String HEAD_PICTURE_PATH = "headPicturePath";
    public static final String NICKNAME = "nickname";
    public static final String REALNAME = "realName";
    /**
     * These request and result codes are told apart only by value, so codes handled in the same
     * activity-result callback must stay distinct.
     */
    public static final int UPDATE_NICK_NAME = 3029;
    public static final int UPDATE_ADDRESS = 3030;
    public static final int UPDATE_DEV_NAME = 3033;
    public static final int MSGDATE_REQUEST_CODE = 3031;
    public static final int MSGDATE_RESULT_CODE = 19;
    public static final int FLASHLIGHT_REQUEST_CODE = 3032;
    public static final int ADDCONTACT_REQUESTCODE = 12;
    public static final int DELETE_MSG_REQUEST_CODE = 18;
    public static final int ADDCONTACT_RESULTCODE = 11;
    public static final int DELETE_MSG_RESULT_CODE = 21;
    /**
     * Values run from 123 to 128 with 126 unused; any new request code must differ from these to
     * be told apart.
     */
    public static final int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 123;
    public static final int CAMERA_REQUEST_CODE = 124;
    public static final int CONTACT_REQUEST_CODE = 125;
    public static final int LOCATION_REQUEST_CODE = 127;
    public static final int RECORD_AUDIO_REQUEST_CODE = 128;
    /**
     * Consecutive values 0, 1 and 2 distinguish the three share kinds.
     */
    public static final int SHARE_VIDEO = 0;
    public static final int SHARE_IMAGE = 1;
    public static final int SHARE_WEB = 2;
    /**
     * 扫码注册
     */
    public static int REGISTER = 1;
    /**
     * 扫码重置密码
     */
    public static int RESETPWD = 2;
    public static final String OAUTN_TOKEN = "oauthToken";
    /**
     * Unlike the neighbouring keys these two are not final, so their key text can be changed at
     * run time by any class.
     */
    public static String EXPIRES_IN = "expiresIn";
    public static String CURRENT_TIME = "currentTime";
    public static final String VALID_TOKEN = "validToken";
    public static final String SSID = "ssid";
    public static final String SSID_PWD = "pwd";
    /**
     * Password state is text, "1" for PWDHASET and "2" for NOPWDHASET, so comparisons must use
     * equals on strings.
     */
    public static final String NOPWDHASET = "2";
    public static final String PWDHASET = "1";
    public static final String INOUTHINT = "inputhint";
    public static final String SETHINT = "sethint";
    public static final String DEV_NAME = "deviceName";
    public static final String ADDRESSES = "address";
    public static final String CONTENT = "showContent";
    public static final String DEVINFOLIST = "deviceInfo";
    public static final String DEVVIEWTYPE = "devviewtype";
    public static final String ANSWERTYPE = "answerType";
    public static final String TITLE = "title";
    public static final String ISUPDATE = "isupdate";
    public static final String IS_FIRST = "isFirst";
    public static final String COUNTRY_CODE = "country_code";
    public static final String COUNTRY_EN = "country_en";
    public static final String COUNTRY_ZH = "country_zh";
    public static final String IS_FIRST_GUILDE = "isFirstguilde";
    public static final String REFRESH = "refresh";
    public static String appid = "YOUR_APP_ID";
    public static String ft_key = "YOUR_FT_KEY";
    public static final String ADD_DEV_BEAN = "adddevbean";
    public static final String ADD_DEV = "addDev";
    public static final String STYLE = "style";
    public static final String SHREW_DEV_MSG = "sharedevmsg";
    public static final String USER_NAME = "userName";
    public static final String USER_NAME_PUSH = "user_name_push";
    public static final String SHARE_MSG = "share_msg";
    /**
     * Share states are also text, "3" for WAIT_SHARE and "2" for YET_SHARE.
     */
    public static final String WAIT_SHARE = "3";
    public static final String YET_SHARE = "2";
    /**
     * Holds the same text as E2002 below, so both constants match the same received code.
     */
    public static final String UN_REGISTER = "2002";
    public static final String LOCATION_AC = "location";
    public static final String ACCOUNT_SAFE = "account_safe";
    public static final String REGISTER_AC = "register_ac";
    public static final String FROM_POP = "from_pop";
    public static final String ADD_DEV_AC = "add_dev_ac";
    public static final String DEV_MSG_NOTIFI = "devmsgnotifi";
    public static final String SNAPSHOTURL = "snapshotUrl";
    /**
     * Both times start at 0 and are not final; 0 remains until some code assigns them.
     */
    public static long SYS_TIME = 0L;
    public static long NTP_TIME = 0L;
    public static final String FORGET_PWD = "forgetpwd";
    public static final String DEV_INFO = "devInfo";
    public static final String USER_NAME_CODE = "user_name_code";
    public static final String TYPE_AC = "type_ac";
    public static final String SET_PWD = "set_pwd";
    public static final String RESULT = "result";
    public static final String USER_ID = "userId";
    public static final String REQ_SUCCESS = "success";
    public static final String DEV_MSG_OTHER = "devmsgother";
    public static final String FORGET_AC = "forget_ac";
    /**
     * Message codes from here on are plain ints compared by value, so each must differ from the
     * others delivered to the same handler.
     */
    public static final int DEVMSGSHOW_CUT_HINT = 1023;
    /**
     * 离开设备预览页面记录
     */
    public static final int HIDEPREVIEWPICTURELLT = 1027;
    public static final int SENSOR_RECORD_TIME = 1026;
    public static final int LANDSLEEP_DEVPRECIEWAC = 1028;
    /**
     * A mutable flag that starts false and keeps whatever value was last assigned for the life of
     * the process.
     */
    public static boolean ISRESUME = false;
    public static final int PREVIEW_INIT_OVER = 1004;
    public static final int STARTAUDIORET = 1005;
    public static final int STOPAUDIORET = 1017;
    public static final int PUSHMSGACTIMER = 1020;
    public static final int PREPAREPLAY_FAILD = 1022;
    public static final int MSGCHECK_PROGRESS_CURRENT = 1006;
    /**
     * The constant names and their values differ: OUTDOOR holds "ring" and INDOOR holds "fish", so
     * match on the value text.
     */
    public static final String OUTDOOR = "ring";
    public static final String INDOOR = "fish";
    public static final String OTHER_BELL = "other";
    public static final String INTERCOM = "intercom";
    /**
     * 1280 by 720 gives a 16:9 frame of 921,600 pixels.
     */
    public static final int decodeWidth = 1280;
    public static final int decodeHeight = 720;
    public static final int OUTDOOR_VIDEO = 300;
    public static final int INDOOR_VIDEO = 301;
    public static final int UPDATE_VIDEO_SEEKBAR = 1024;
    public static final int CALLSTARTREQUESTDISPOSE = 1019;
    public static final int CALLBELL = 1;
    public static final int UPDATE_VIDEO_SEEKBAR_MSG = 1025;
    public static final String MOBELL = "zenvatix";
    public static final String FROM_PUSH = "from_push";
    public static final int PICTUREHANDLER = 1018;
    public static final String DEV_LORD = "dev_info";
    public static final int DISSMISS = 2027;
    public static final String ICARD = "identity";
    public static final int PHONE_PICTURE = 3028;
    public static final int CAMERA_WITH_DATA = 3023;
    public static final int PHOTO_PICKED_WITH_DATA = 3021;
    public static final int DISCOVERDEVINFO = 1031;
    public static final int FISH_BACK_PLAY = 2028;
    public static final int PATH_FILE = 1029;
    public static final int FIND_PHOTO_FOR_DATE = 1030;
    /**
     * These flags start false and are not final, so they act as run-time switches that any class
     * can flip.
     */
    public static boolean BUILD_FOR_WIFICAM = false;
    public static final int SNAP_FISH = 50000;
    public static boolean SHOWLASTSNAPSHOT = false;
    public static boolean ISFOREGROUND = false;
    public static final String ZIMAAPP_DOWNLOAD_URL = "http://sj.qq.com/myapp/detail.htm?apkName=com.zenvatix";
    /**
     * 控制屏幕转动的键
     */
    public static final int KEY_FIRST_INVERSE = 3001;
    /**
     * The rotation keys are not in name order: FIRST_INVERSE 3001, SECOND_CLOCKWISE 3002,
     * FIRST_CLOCKWISE 3003, SECOND_INVERSE 3004, so refer to them by name rather than by numeric
     * sequence.
     */
    public static final int KEY_SECOND_INVERSE = 3004;
    public static final int KEY_FIRST_CLOCKWISE = 3003;
    public static final int KEY_SECOND_CLOCKWISE = 3002;

    /**
     * 更新用户当前等级时间
     */
    public static long UPDATE_GRADE_TIME = 0l;
    public static final String ISFOREGROUND_KEY = "isforegound_key";

    /**
     * 粘性通知
     */
    public static final String NOITIFI_DATA = "noitifi_data";
    public static final int CHANGEVOICE = 1025;//切换音频
    public static final String START_VOICE = "start_voice";//开始通话
    public static final String ANSWER_VIDEO = "answer_video";//视频接听
    public static final String ANSWER_VOICE = "answer_voice";//音频接听
    public static final String LOGIN_MODE = "LoginMode";
    public static final String LOGINMODE_FAST = "Fast";
    public static final String LOGINMODE_ACCOUNT = "Account";
    public static final String LOGINOUTMESSAGE = "LogoutMessage";
    /**
     * Upper-case prefixes tested with startsWith on the upper-cased Build.BRAND, so any brand
     * whose name starts with one of them matches, whatever its case.
     */
    public static final String MOBELL_HUAWEI = "HUAWEI";
    public static final String MOBELL_HONOR = "HONOR";
    public static final String MOBELL_MI = "XIAOMI";
    public static final String VISYTORS = "vistors";
    /**
     * The test strings mix hyphens and underscores, so each must be matched exactly as written.
     */
    public static final String FISHEYE_TEST = "FISHEYE-TEST";
    public static final String LEDLIGHT_TEST = "LEDLIGHT_TEST";
    public static final String TUISONGCHANEL = "tuisong";
    public static final String BELL_MSG_PREVIEW_STOP = "preview_stop";
    public static final String ZMB_FISHEYE_TEST = "ZMB-FISHEYE-TEST";
    public static final String ZMB_TEST = "ZMB-TEST";
    //小米
    public static final String MI_PUSH = "mi_push";
    //开启声音
    public static boolean BUILD_CHECK_PLAYVOICE = false;


    //全局code
    public static final String E1001 = "1001";
    public static final String E1002 = "1002";
    public static final String E1003 = "1003";
    public static final String E1004 = "1004";
    /**
     * Result codes are four-digit strings, which keeps the leading zeros of E0000 that an int
     * would drop; compare them with equals.
     */
    public static final String E0000 = "0000";
    public static final String E2001 = "2001";
    public static final String E2002 = "2002";
    public static final String E2003 = "2003";
    public static final String E2004 = "2004";
    public static final String E2005 = "2005";
    public static final String E2006 = "2006";
    public static final String E2007 = "2007";
    public static final String E2008 = "2008";
    public static final String E2009 = "2009";
    public static final String E2010 = "2010";
    public static final String E2011 = "2011";
    public static final String E2012 = "2012";
    public static final String E2013 = "2013";
    public static final String E2014 = "2014";
    public static final String E2021 = "2021";
    public static final String E2020 = "2020";
    public static final String E2022 = "2022";
    public static final String E2023 = "2023";
    public final static String E2024 = "2024";
    public final static String E2025 = "2025";
    public static final String E2026 = "2026";
    public static final String E2027 = "2027";

    /**
     * Like the codes above these are Strings, so a numeric code from a parser must be turned into
     * text before comparison.
     */
    public static final String E3001 = "3001";
    public static final String E4001 = "4001";
    public static final String E4002 = "4002";
    public static final String E4040 = "4040";
    public static final String E5000 = "5000";


}
