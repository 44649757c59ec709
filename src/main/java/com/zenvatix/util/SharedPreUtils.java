/*
 * Reads and writes flags and strings in the private preferences file zenvatix; the flag pair takes
 * a caller's context, the string pair uses ZimaUtils.getContext(), and writes go through apply, so
 * they are queued rather than committed before returning.
 */
package com.zenvatix.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreUtils {

    private static final String SHARE_NAME = "zenvatix";


    public static boolean isFirstEnter(Context context, String flag) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        // Defaults to true, so a flag never saved reads as a first entry until setFirstEnter
        // stores false.
        return preferences.getBoolean(flag, true);
    }

    public static void setFirstEnter(Context context, String flag, boolean result) {
        SharedPreferences preferences = context.getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(flag, result).apply();
    }


    public static String getString(String key, String defalut) {
        SharedPreferences preferences = ZimaUtils.getContext().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        return preferences.getString(key, defalut);
    }

    public static void putString(String key, String value) {
        SharedPreferences preferences = ZimaUtils.getContext().getSharedPreferences(SHARE_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(key, value).apply();
    }


}
