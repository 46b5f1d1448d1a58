/*
 * Keeps one process-wide list of open screens in the order they were added, with no duplicates.
 * The top screen is the newest one not yet finishing. Exit finishes them all and empties the list,
 * while logout keeps only the login screen and opens a new one when none is in the list.
 */
package com.tg.yj.enterprise.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tg.yj.enterprise.activity.LoginActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用自己的界面栈：界面创建时加入、销毁时移除，用于退出应用和注销。
 */
public class ActivityManager {
	private static ActivityManager activityManager;
	private final List<Activity> activities = new ArrayList<Activity>();
	private Context context;

	private ActivityManager() {
	}

	/** The context is kept for logout, which returns to the login screen from it. */
	public static synchronized ActivityManager getActivityManager(Context context) {
		if (activityManager == null) {
			activityManager = new ActivityManager();
		}
		// Each call replaces the stored context, so logout starts the login screen from whichever
		// context asked last.
		activityManager.context = context;
		return activityManager;
	}

	public void putActivity(Activity activity) {
		if (!activities.contains(activity)) {
			activities.add(activity);
		}
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}

	/** The most recently added screen that is still open, or null. */
	public Activity getTopActivity() {
		// Walks from newest to oldest, so a screen that is already finishing is skipped in favour
		// of the one below it.
		for (int i = activities.size() - 1; i >= 0; i--) {
			Activity activity = activities.get(i);
			if (!activity.isFinishing()) {
				return activity;
			}
		}
		return null;
	}

	/** 关闭所有界面 */
	public void exitActivity() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
		activities.clear();
	}

	/** 注销：关闭登录界面以外的所有界面，回到登录界面 */
	public void logout() {
		boolean hasLogin = false;
		// Iterates over a copy because the loop removes entries from the list it would otherwise
		// be walking.
		for (Activity activity : new ArrayList<Activity>(activities)) {
			if (activity instanceof LoginActivity) {
				hasLogin = true;
			} else {
				activity.finish();
				activities.remove(activity);
			}
		}
		if (!hasLogin) {
			Intent intent = new Intent(context, LoginActivity.class);
			intent.putExtra("zhuxiao", false);
			// NEW_TASK is needed because the stored context need not be an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
}
