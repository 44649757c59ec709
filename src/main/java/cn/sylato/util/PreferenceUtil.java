package cn.sylato.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the player layer, kept in one SharedPreferences file. init(Context) must run once
 * (the application does it in onCreate) before any value is written.
 */
public class PreferenceUtil {
	private static final PreferenceUtil INSTANCE = new PreferenceUtil();
	private SharedPreferences mPreferences;

	private PreferenceUtil() {
	}

	public static PreferenceUtil getInstance() {
		return INSTANCE;
	}

	public void init(Context context) {
		mPreferences = context.getApplicationContext().getSharedPreferences("player_settings", Context.MODE_PRIVATE);
	}

	public void putBoolean(String key, boolean value) {
		mPreferences.edit().putBoolean(key, value).apply();
	}
}
