/*
 * Stand-in for the push SDK's cn.jpush.android.api.JPushInterface (the JPush SDK is not served by
 * the package registries). It keeps the constants and static methods the app calls; each method only
 * records its call in static state that a test can read (getters below, reset() clears them). It
 * opens no connection and receives or shows no notification: a test sends ACTION_NOTIFICATION_OPENED
 * with the EXTRA_* keys itself.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class JPushInterface {
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
	public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

	private static boolean initialized;
	private static boolean pushResumed;
	private static boolean debugMode;
	private static int latestNotificationNumber;
	private static String alias;
	private static Set<String> tags;
	private static final List<Integer> clearedIds = new ArrayList<Integer>();
	private static final List<String> openedMsgIds = new ArrayList<String>();

	public static void init(Context context) {
		initialized = true;
	}

	public static void resumePush(Context context) {
		pushResumed = true;
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void setLatestNotificationNumber(Context context, int maxNum) {
		latestNotificationNumber = maxNum;
	}

	public static void clearNotificationById(Context context, int notificationId) {
		clearedIds.add(notificationId);
	}

	public static void reportNotificationOpened(Context context, String msgId) {
		openedMsgIds.add(msgId);
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags) {
		JPushInterface.alias = alias;
		JPushInterface.tags = tags;
	}

	// ---- test hooks ----

	public static boolean isInitialized() {
		return initialized;
	}

	public static boolean isPushResumed() {
		return pushResumed;
	}

	public static boolean isDebugMode() {
		return debugMode;
	}

	public static int getLatestNotificationNumber() {
		return latestNotificationNumber;
	}

	public static String getAlias() {
		return alias;
	}

	public static Set<String> getTags() {
		return tags;
	}

	public static boolean isNotificationCleared(int notificationId) {
		return clearedIds.contains(notificationId);
	}

	public static boolean isNotificationOpened(String msgId) {
		return openedMsgIds.contains(msgId);
	}

	public static void reset() {
		initialized = false;
		pushResumed = false;
		debugMode = false;
		latestNotificationNumber = 0;
		alias = null;
		tags = null;
		clearedIds.clear();
		openedMsgIds.clear();
	}
}
