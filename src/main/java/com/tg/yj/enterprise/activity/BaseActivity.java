/*
 * Base for screens that ties each one to an activity registry and to network-change notices. The
 * constructor gets the registry; onCreate registers the instance, records it as the current
 * activity and installs CrashHandler as the default uncaught-exception handler, while onDestroy
 * unregisters it. Between onResume and onPause the screen is listed with NetReceiver, and each
 * state change shows the state's name as a tip.
 */
package com.tg.yj.enterprise.activity;

import android.app.Activity;
import android.os.Bundle;

import com.tg.yj.enterprise.utils.ActivityManager;
import com.tg.yj.enterprise.utils.CrashHandler;
import com.tg.yj.enterprise.utils.ToolUtils;

public class BaseActivity extends cn.jpush.android.api.InstrumentedActivity implements NetReceiver.OnNetStateChangeListener{
	private static Activity currentActivity;

	private ActivityManager activityManager;

	public static Activity getActivity(){
        return currentActivity;
    }

	public BaseActivity() {
		activityManager = ActivityManager.getActivityManager(this);
	}

	public void exitActivity() {
		activityManager.exitActivity();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activityManager.putActivity(this);
		currentActivity = this;
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
	}

	protected void onDestroy() {
		super.onDestroy();
		activityManager.removeActivity(this);
	}

	public void onNetStateChanged(NetReceiver.NetState netState) {
		switch (netState) {
		default:
		}
		ToolUtils.showTip(this,netState.name(),true);
	}

	protected void onPause() {
		super.onPause();
		NetReceiver.remove(this);
	}

	protected void onRestart() {
		super.onRestart();
	}

	protected void onResume() {
		super.onResume();
		currentActivity = this;
		// Registers for network changes while shown; removal happens in onPause.
		NetReceiver.add(this);
	}

	public void onStop() {
		super.onStop();
	}
}
