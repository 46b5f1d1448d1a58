/*
 * The app's Application class: onCreate stores the instance for static access and starts JPush
 * with debug mode off and a notification limit.
 */
package com.tg.yj.enterprise.utils;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

import com.tg.yj.enterprise.ipc.IPCConstants;

import java.util.List;

public class TgApplication extends Application {
	private static TgApplication instance;
	private List demeList;

	public List getDemeList() {
		return demeList;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		JPushInterface.resumePush(this);
		JPushInterface.init(this);
		JPushInterface.setDebugMode(false);
		JPushInterface.setLatestNotificationNumber(this, IPCConstants.NOTIFACTIONNUMBER);
	}

	public static Application getContext() {
		// Returns null until onCreate has run.
		return instance;
	}

}
