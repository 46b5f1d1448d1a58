/*
 * Static helpers used across the app: address checks, network and keyboard state, toast tips and
 * error-code messages, traffic and version info, per-account storage paths, time and file-name
 * formatting, and the name of the top screen. Each method stands alone except the path helpers,
 * which read the last account from preferences, and getTopActivity, which goes through
 * ActivityManager.
 */
package com.tg.yj.enterprise.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.tg.yj.enterprise.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import cn.jpush.android.api.JPushInterface;

/**
 * 工具类
 */
public class ToolUtils {

	/** 是否为域名：含有数字和点以外的字符 */
	public static boolean checkIsHostName(String host) {
		return !host.matches("[0-9.]+");
	}

	/** 是否为合法IPv4地址，每段0-255 */
	public static boolean checkIsIp(String ip) {
		String part = "(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)";
		return ip.matches(part + "(\\." + part + "){3}");
	}

	/** 本机唯一标识 */
	public static String getUniqueId(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		// An active network counts only once it is connected, not while still connecting.
		return info != null && info.isConnected();
	}

	public static boolean isWifiConnected(Context context) {
		NetworkInfo info = getActiveNetworkInfo(context);
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private static NetworkInfo getActiveNetworkInfo(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm.getActiveNetworkInfo();
	}

	/** 隐藏软键盘 */
	public static void hideKeyBoard(Activity activity) {
		View focus = activity.getCurrentFocus();
		// With no focused view there is no window token to hide the keyboard from, so nothing is
		// done.
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
	}

	public static void showTip(Context context, int resId) {
		Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
	}

	public static void showTip(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Shows the string resource named name; a name with no such string is shown as it is.
	 * isLong: show the tip for the long duration.
	 */
	public static void showTip(Context context, String name, boolean isLong) {
		// getIdentifier returns 0 when no string has that name, which selects the raw text
		// instead.
		int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
		Toast.makeText(context, id != 0 ? context.getString(id) : name,
				isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/** 根据返回码提示错误信息 */
	public static void getErrorInfo(Context context, int returnCode) {
		int resId;
		switch (returnCode) {
		case ReturnCode.LOGIN_FAIL:
			resId = R.string.util_error_login_fail;
			break;
		case ReturnCode.USERNAME_ERROR:
			resId = R.string.util_error_username;
			break;
		case ReturnCode.TCS_LOAD:
			resId = R.string.util_error_server;
			break;
		case ReturnCode.USER_EXPIRE:
			resId = R.string.util_error_user_expire;
			break;
		case ReturnCode.EQUALLY_USENAME:
			resId = R.string.util_error_login_elsewhere;
			break;
		case ReturnCode.LOGIN_USER_NUMBER_LIMIT:
			resId = R.string.util_error_user_limit;
			break;
		case ReturnCode.DECIPHERING_FAIL:
		case ReturnCode.DECRYPT_FAIL:
			resId = R.string.util_error_decrypt;
			break;
		case ReturnCode.ES_NOT_EXIST:
			resId = R.string.util_error_es_not_exist;
			break;
		case ReturnCode.ES_NOT_AUTHORIZE:
			resId = R.string.util_error_es_not_authorize;
			break;
		case ReturnCode.ACCOUNT_STOP:
		case ReturnCode.FEE_ACCOUNT:
			resId = R.string.util_error_account_stop;
			break;
		case ReturnCode.VERSION_UPDATE:
			resId = R.string.util_error_version_update;
			break;
		default:
			// Codes without their own message show the generic text with the number filled in.
			showTip(context, context.getString(R.string.util_error_unknown, returnCode));
			return;
		}
		showTip(context, resId);
	}

	/** 本应用接收的总字节数（不支持时取全部接收字节数） */
	public static long getTotalBytes(Context context) {
		long bytes = TrafficStats.getUidRxBytes(context.getApplicationInfo().uid);
		// When per-app counting is unsupported, the device-wide received total is used instead.
		return bytes == TrafficStats.UNSUPPORTED ? TrafficStats.getTotalRxBytes() : bytes;
	}

	/** 设置推送别名 */
	public static void setAliasAndTags(Context context, String alias) {
		JPushInterface.setAliasAndTags(context, alias, null);
	}

	public static String getVersionName(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// An empty string stands for an unknown version.
			return "";
		}
	}

	/** 1 中文，2 其他语言 */
	public static int getLanguageType(Context context) {
		Locale locale = context.getResources().getConfiguration().locale;
		// Any Chinese locale, whatever its region, gives 1; every other language gives 2.
		return "zh".equals(locale.getLanguage()) ? 1 : 2;
	}

	/** 存储根目录（应用的外部文件目录） */
	public static String getSDPath(Context context) {
		return context.getExternalFilesDir(null).getAbsolutePath();
	}

	/** 当前账号的图片或录像目录："/<账号>/picture" 或 "/<账号>/video" */
	public static String getUserParh(Context context, boolean isVideo) {
		String account = new PreferencesHelper(context).getString(PreferencesHelper.LATELY_ACCOUNT);
		// For account "abc" this gives "/abc/picture" or "/abc/video"; it is meant to be appended
		// to getSDPath.
		return "/" + account + (isVideo ? "/video" : "/picture");
	}

	public static void mkDirs(Context context, String path) {
		new File(path).mkdirs();
	}

	/** 毫秒转为 "HH:mm:ss"（不足一小时为 "mm:ss"） */
	public static String formatTime(int millis) {
		// Milliseconds are cut to whole seconds: 3725000 gives 3725 s, 1 hour, so "01:02:05",
		// while 65000 gives "01:05".
		int seconds = millis / 1000;
		int hours = seconds / 3600;
		if (hours > 0) {
			return String.format(Locale.US, "%02d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
		}
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

	/** 以时间命名的图片名 */
	public static String getImageName() {
		// The name carries milliseconds, so two shots in the same second still get different
		// names.
		return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(new Date());
	}

	public static void deleteFile(File file) {
		if (file.exists()) {
			file.delete();
		}
	}

	/** 将图片加入图库 */
	public static void addToGallery(Context context, String path) {
		// The scan runs without a completion callback, so the caller does not learn when the file
		// becomes visible.
		MediaScannerConnection.scanFile(context, new String[] { path }, null, null);
	}

	/** 最上层界面的类名（简单类名），没有则为 null */
	public static String getTopActivity(Context context) {
		// Going through getActivityManager also replaces the context that ActivityManager keeps
		// for logout.
		Activity top = ActivityManager.getActivityManager(context).getTopActivity();
		return top == null ? null : top.getClass().getSimpleName();
	}
}
