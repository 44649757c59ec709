/*
 * Stores login, account, country, Wi-Fi, push and per-device values as key/value pairs in one
 * SharedPreferences file, with a typed getter and setter for each. Every setter commits with
 * apply(), which updates the in-memory values at once and writes to disk in the background, so a
 * getter called right after a setter already sees the new value. Some keys are fixed strings, some
 * come from MobellGloable constants, and some are built from a caller-supplied device id, so all
 * of them share one key space.
 */
package com.zenvatix.model.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenvatix.R;
import com.zenvatix.gloable.MobellGloable;
import com.zenvatix.util.ZimaUtils;

/**
 * Wraps the private preferences file "zenvatix". Each getter returns its default until the key has
 * been written once.
 */
public class PreferencesHelper{
    /**
     * Expiry and current-time defaults are both the string "0"; callers get a string, not a
     * number.
     */
    private static final String DEFAULT_EXPIRES_IN = "0";
    private static final String DEFAULT_CURRENT_TIME = DEFAULT_EXPIRES_IN;
    private static final String DEFAULT_USER_ID="defaultUserId";
    private static final String DEFAULT_USER_NAME="userName";
    private static final boolean DEFAULT_FIRST_ENTER = true;
    private static final String DEFAULT_USER_NAME_CODE = "usernamecode";
    private static final String DEFAULT_ADDRESS = "china";
    private String DEFAULT_OAUTN_TOKEN="defaultOauthToken";
    private String DEFAULT_LOGIN_MODE="Fast";
    private String DEFAULT_HEAD_PICTURE_PATH="headPicturePath";
    private final SharedPreferences mSPrefs;
    /**
     * Created lazily by getInstance; nothing here resets it.
     */
    private static PreferencesHelper instance;

    /**
     * Returns one shared helper built on the first call; the constructor is public, so other
     * helpers can still be created, and they read and write the same file.
     */
    public static PreferencesHelper getInstance() {
        if(instance==null){
            instance=new PreferencesHelper();
        }
        return instance;
    }

    public PreferencesHelper() {
        // ZimaUtils must already hold a context before the first helper is built; MODE_PRIVATE
        // limits the file to this app.
        this.mSPrefs = ZimaUtils.getContext().getSharedPreferences("zenvatix",
                Context.MODE_PRIVATE);
    }


    /**
     * 获取设置是否时第一次进入应用
     *
     * @return true表示是第一次进入，默认值
     */
    public boolean is1Enter() {
        // The "isFirst" key is separate from "isFirstguilde" used by isFirstInto, so the two
        // first-entry flags change independently.
        return mSPrefs.getBoolean("isFirst", DEFAULT_FIRST_ENTER);
    }

    /**
     * 设置是否第一次进入应用
     *
     * @param isFirst true为第一次进入
     */
    public void set1Enter(boolean isFirst) {
        mSPrefs.edit().putBoolean("isFirst", isFirst).apply();
    }


    /**
     * 设置过期日期
     */
    public void setExpiresIn(String expiresIn) {
        mSPrefs.edit().putString(MobellGloable.EXPIRES_IN,expiresIn).apply();
    }
    /**
     * 获取过期时间
     */
    public String getExpiresIn(){
        return mSPrefs.getString(MobellGloable.EXPIRES_IN,DEFAULT_EXPIRES_IN);
    }
    /**
     * 设置当前时间
     */
    public void setCurrentTime(String currentTime) {
        mSPrefs.edit().putString(MobellGloable.CURRENT_TIME,currentTime).apply();
    }
    /**
     * 获取当前时间
     */
    public String getCurrentTime(){
        return mSPrefs.getString(MobellGloable.CURRENT_TIME,DEFAULT_CURRENT_TIME);
    }

    /**
     * 设置从服务器获取的oauthToken
     */
    public void setOauthToken(String oauthToken) {
        mSPrefs.edit().putString("oauthToken", oauthToken).apply();
    }


    /**
     * 获取从服务器获取的oauthToken
     */
    public String getOauthToken() {
        return mSPrefs.getString("oauthToken", DEFAULT_OAUTN_TOKEN);
    }


    /**
     * 设置用户id
     */
    public void setUserId(String userId) {
        mSPrefs.edit().putString("userId", userId).apply();
    }

    /**
     * 获取用户id
     */
    public  String getUserId(){
        return  mSPrefs.getString("userId",DEFAULT_USER_ID);
    }


    /**
     * 设置登陆模式
     */
    public void setLoginMode(String loginMode) {
        mSPrefs.edit().putString("LoginMode", loginMode).apply();
    }


    /**
     * 获取登陆模式，默认 Fast
     */
    public String getLoginMode() {
        return mSPrefs.getString("LoginMode", DEFAULT_LOGIN_MODE);
    }


    /**
     * 设置用户昵称
     */
    public void setUserName(String userName) {
        mSPrefs.edit().putString("userName",userName).apply();
    }

    /**
     * 获取用户昵称
     */
    public String getUserName(){
        return mSPrefs.getString("userName",DEFAULT_USER_NAME);
    }

    /**
     * 设置头像本地路径
     */
    public void setHeadPicturePath(String headPicturePath) {
        mSPrefs.edit().putString("headPicturePath",headPicturePath).apply();
    }

    /**
     * 获取头像本地路径
     */
    public String getHeadPicturePath(){
        return mSPrefs.getString("headPicturePath",DEFAULT_HEAD_PICTURE_PATH);
    }

    /**
     * 设置国家中文
     */
    public void setCountryZh(String country){
        mSPrefs.edit().putString("country_zh", country).apply();
    }

    /**
     * 获取国家中文
     */
    public String getCountryZh(){
        // The default is read from resources on each call, so it follows the current device
        // language until a value is stored; getCountryEN uses the same resource as its default.
        return mSPrefs.getString("country_zh", ZimaUtils.getContext().getString(R.string.china));
    }

    /**
     * 设置国家英文名
     */
    public void setCountryEN(String country_en){
        mSPrefs.edit().putString("country_en", country_en).apply();
    }

    /**
     * 获取国家英文名
     */
    public String getCountryEN(){
        return mSPrefs.getString("country_en", ZimaUtils.getContext().getString(R.string.china));

    }

    /**
     * 设置国家区号
     */
    public void setCountryCode(String country_code){
        mSPrefs.edit().putString("country_code", country_code).apply();
    }
    /**
     * 获取国家区号
     */
    public String getCountryCode(){
        // Returns the literal "+86" until setCountryCode stores a value.
        return mSPrefs.getString("country_code", "+86");

    }

    public void setAddress(String addr){
        mSPrefs.edit().putString("address", addr).apply();
    }
    public String getAddress(){
        // Unlike the country getters, this default is the fixed literal "china", not a resource.
        return mSPrefs.getString("address", DEFAULT_ADDRESS);
    }

    /**
     * 设置用户名code
     */
    public void setUserNameCode(String code){
        mSPrefs.edit().putString("user_name_code", code).apply();
    }
    public String getUserNameCode(){
        return mSPrefs.getString("user_name_code", DEFAULT_USER_NAME_CODE);
    }


    /**
     * 是否第一次进入，默认 true
     */
    public boolean isFirstInto(){
        return mSPrefs.getBoolean("isFirstguilde",true);
    }
    public void putIsFirstInto(){
        // Only ever writes false, so once this is called isFirstInto stays false until the app's
        // data is cleared.
        mSPrefs.edit().putBoolean("isFirstguilde",false).apply();
    }

    public String getSSID() {
        // Returns "" when nothing has been stored, which callers cannot tell apart from a stored
        // empty value; the password getter behaves the same.
        return mSPrefs.getString("ssid", "");
    }

    public void setSSID(String ssid) {
        mSPrefs.edit().putString("ssid", ssid).apply();
    }
    public String getSSID_PWD() {
        return mSPrefs.getString("pwd", "");
    }

    public void setSSID_PWD(String ssidpwd) {
        mSPrefs.edit().putString("pwd", ssidpwd).apply();
    }

    public String getUserPush() {
        return mSPrefs.getString(MobellGloable.USER_NAME_PUSH, "");
    }

    public void setUserPush(String userName) {
       mSPrefs.edit().putString(MobellGloable.USER_NAME_PUSH, userName).apply();
    }

    /**
     * 存储退出时候收到的消息
     */
    public void setLogoutMessage(String logoutMessage) {
        mSPrefs.edit().putString("LogoutMessage", logoutMessage).apply();
    }
    public String getLoginOutMessage(){
        return  mSPrefs.getString("LogoutMessage", "");
    }

    /**
     * 以 cloudId 为键存储门铃ID
     * @param cloudId ZID
     * @param pushDoorBellId 门铃ID
     */
    public void setPushDoorBellId(String cloudId,String pushDoorBellId){
        // The raw cloudId is the key itself, with no prefix, so it shares the key space with the
        // fixed keys and with putUpdatingTime, which also stores under a bare id.
        mSPrefs.edit().putString(cloudId,pushDoorBellId).apply();
    }
    public String getPushDoorBellId(String cloudId){
        return mSPrefs.getString(cloudId,"");
    }


    public void setDevName(String cloudId,String doorBellName){
        // The "-devName" suffix keeps the name apart from the bare-id entry; for example, cloudId
        // "A1" stores its name under "A1-devName".
        mSPrefs.edit().putString(cloudId+"-devName",doorBellName).apply();
    }
    public String getDevName(String cloudId){
        return mSPrefs.getString(cloudId+"-devName","");
    }

        /**
         * 存储当前app 是前台运行还是后台运行
         */
        public void setPushIsForeground(boolean isF){
            mSPrefs.edit().putBoolean("isforegound_key",isF).apply();
        }

        public boolean getPushIsForeground(){
            // Until set, the app is reported as being in the foreground.
            return  mSPrefs.getBoolean("isforegound_key",true);
        }


    /**
     * 更新设备时间戳
     */
    public void putUpdatingTime(String devId,String time) {
        // Stored as a string that getUpdatingTime parses back, so time must be a decimal long such
        // as "12345".
        mSPrefs.edit().putString(devId, time).apply();
    }

    /**
     * 获取设备对应的更新时间
     */
    public long getUpdatingTime(String bellId) {
        // A missing key yields "0" and thus 0L; a non-numeric value under the same id, including
        // one written by setPushDoorBellId, makes Long.parseLong throw NumberFormatException.
        return Long.parseLong(mSPrefs.getString(bellId, "0"));
    }

    /**
     * 获取推送通道开关
     */
    public boolean getPushChanel(){
        // The push channel switch reads as off until setPushChanel stores a value.
        return mSPrefs.getBoolean("tuisong",false);
    }

    /**
     * 设置推送通道开关
     */
    public void setPushChanel(boolean isSwitch){
        mSPrefs.edit().putBoolean("tuisong",isSwitch).apply();
    }
}
