/*
 * Writes info and debug lines to the Android log, by default under one shared app tag.
 */
package com.tg.yj.enterprise.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {
	public static final String TAG = "TGEnterprise";

	public static void i(String msg) {
		Log.i(TAG, msg);
	}

	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void d(String msg) {
		Log.d(TAG, msg);
	}
}
