/*
 * Handles a user opening a JPush notification: it clears and reports that notification, then
 * branches on LoginActivity.isLoginSuccess. When logged in, it starts an activity for the alarm
 * action, or broadcasts that action if MainActivity is on top. Otherwise it flags a pending alarm
 * and opens LoginActivity with the title and alert as extras, unless that screen is already on
 * top.
 */
package com.tg.yj.enterprise.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.tg.yj.enterprise.activity.LoginActivity;
import com.tg.yj.enterprise.activity.MainActivity;
import com.tg.yj.enterprise.utils.LogUtil;
import com.tg.yj.enterprise.utils.ToolUtils;

public class PushReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		LogUtil.i(String.format("广播-->%s", intent.getAction()));
		// Only an ACTION_NOTIFICATION_OPENED broadcast passes both tests; a received notification
		// or any other action is only logged.
		if (!JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())
				&& JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			int id = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
			String content = bundle.getString(JPushInterface.EXTRA_ALERT);
			JPushInterface.clearNotificationById(context, id);
			JPushInterface.reportNotificationOpened(context, bundle.getString(JPushInterface.EXTRA_MSG_ID));
			String className = ToolUtils.getTopActivity(context);
			if (LoginActivity.isLoginSuccess) {
				LogUtil.d("接收到告警通知,当前已登录");
				// A null top-activity name counts as not being on MainActivity, so the activity is
				// started. FLAG_ACTIVITY_NEW_TASK is needed because a receiver's context is not an
				// activity.
				if (className == null || !className.equals(MainActivity.class.getSimpleName())) {
					Intent alarmIntent = new Intent("com.zentalix.huiyan.playVideo.ALARM_NOTIFY_ACTION");
					alarmIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(alarmIntent);
				} else {
					context.sendBroadcast(new Intent("com.zentalix.huiyan.playVideo.ALARM_NOTIFY_ACTION"));
				}
			} else {
				LoginActivity.isExistAlarm = true;
				if (LoginActivity.class.getSimpleName().equals(className)) {
					LogUtil.i("当前在登录页面");
				} else {
					Intent loginIntent = new Intent(context, LoginActivity.class);
					loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					Bundle alarmBundle = new Bundle();
					alarmBundle.putString("notification_title", title);
					alarmBundle.putString("notification_content", content);
					loginIntent.putExtras(alarmBundle);
					context.startActivity(loginIntent);
				}
			}
		}
	}
}
