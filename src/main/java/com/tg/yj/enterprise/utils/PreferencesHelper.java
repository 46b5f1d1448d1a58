/*
 * Wraps one private SharedPreferences file by the name SP_FILE, with the keys the app uses to
 * store account, login, push, sound and cache settings. One editor is made in the constructor and
 * shared by every write method, and each put, remove or clear commits at once, so the value is
 * saved before the call returns. Reads go straight to the preferences, with defaults given by the
 * caller.
 */
package com.tg.yj.enterprise.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class PreferencesHelper {
	public static final String SP_FILE = "zentalix_enterprise_shared_file";
	/**登录帐号**/
	public static final String ACCOUNT = "account_";
	/**帐号个数**/
	public static final String ACCOUNTCOUNT = "accountcount";
	/**最近登录帐号**/
	public static final String LATELY_ACCOUNT = "lately_account";
	/**最近登录密码**/
	public static final String LATELY_PASSWORD = "lately_password";
	/**推送开关**/
	public static final String PUSH_SWITCH_FLAG = "push_switch_flag";
	/**自动登录**/
	public static final String AUTOLOGIN = "autologin";
	/**清晰度**/
	public static final String SHARPNESS = "sharpness";
	/**声音打开或关闭**/
	public static final String SOUND_SWITCH = "sound_switch";
	/**清空缓存**/
	public static final String CLEAR = "clear";
	/**最近一次报警列表应答，后接帐号**/
	public static final String ALARM_RECORDS = "alarm_records";
	/**
	 * Shared by all writes; because each write commits, no edit is left pending between calls.
	 */
	private SharedPreferences.Editor editor;

	private SharedPreferences preferences;

	public PreferencesHelper(Context context) {
		preferences = context.getSharedPreferences(SP_FILE,
				Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

	public void clear() {
		editor.clear();
		editor.commit();
	}

	public boolean contains(String key) {
		return preferences.contains(key);
	}

	public Map getAll() {
		return preferences.getAll();
	}

	public boolean getBoolean(String key, boolean value) {
		return preferences.getBoolean(key, value);
	}

	public int getInt(String key, int defValue) {
		return preferences.getInt(key, defValue);
	}

	public long getLong(String key, long defValue) {
		return preferences.getLong(key, defValue);
	}

	/**
	 * Returns an empty string, not null, when the key is missing.
	 */
	public String getString(String key) {
		return preferences.getString(key, "");
	}

	public String getString(String key, String defValue) {
		return preferences.getString(key, defValue);
	}

	public void put(String key, int value) {
		editor.putInt(key, value);
		editor.commit();
	}

	public void put(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}

	/**
	 * Types are checked in order; a Double of 1.5, for example, matches none and is stored as the
	 * string "1.5".
	 */
	public void put(String key, Object value) {
		if (value instanceof String) {
			editor.putString(key, (String) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Float) {
			editor.putFloat(key, (Float) value);
		} else if (value instanceof Long) {
			editor.putLong(key, (Long) value);
		} else {

			editor.putString(key, value.toString());
		}

		editor.commit();
	}

	public void put(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public void put(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}

	public void remove(String key) {
		editor.remove(key);
		editor.commit();
	}

}
