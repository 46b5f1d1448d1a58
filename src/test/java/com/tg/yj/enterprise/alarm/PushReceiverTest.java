/*
 * Tests what opening an alarm push notification does, by broadcasting ACTION_NOTIFICATION_OPENED
 * with a title, an alert, notification id 7 and message id m7. When logged in, the alarm tab is
 * selected in place; if another screen is on top, MainActivity is started in a new task instead.
 * When logged out, the login screen is started with the title and content as extras, unless it is
 * already the top screen. tab reads the current tab's title, or null when that view is absent.
 */
package com.tg.yj.enterprise.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.activity.AccountManagementActivity;
import com.tg.yj.enterprise.activity.Flows;
import com.tg.yj.enterprise.activity.LoginActivity;
import com.tg.yj.enterprise.activity.MainActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

	@Before
	public void setUp() {
		Flows.start();
	}

	private static void notificationOpened() {
		Flows.app().sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "Alarm").putExtra(JPushInterface.EXTRA_ALERT, "Motion")
				.putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7).putExtra(JPushInterface.EXTRA_MSG_ID, "m7"));
		Flows.settle();
	}

	private static String tab(MainActivity main) {
		return main.findViewById(R.id.tv_tab_title) == null ? null
				: ((android.widget.TextView) main.findViewById(R.id.tv_tab_title)).getText().toString();
	}

	@Test
	public void loggedInShowsTheAlarmTab() {
		ActivityController<MainActivity> controller = Flows.main("company");
		MainActivity main = controller.get();
		notificationOpened();
		assertEquals(main.getString(R.string.alarm), tab(main));
		// The notification must be cleared by id 7 and reported as opened by message id m7.
		assertTrue(JPushInterface.isNotificationCleared(7));
		assertTrue(JPushInterface.isNotificationOpened("m7"));
		// With the main screen on top, nothing new is started.
		assertNull(Flows.nextStarted());

		main.setCurrentTabByTag(main.getString(R.string.camera));
		// With another screen on top, the receiver has to start an intent, and only one may be
		// started.
		Robolectric.buildActivity(AccountManagementActivity.class).setup();
		notificationOpened();
		Intent started = Flows.nextStarted();
		assertNull(Flows.nextStarted());
		// Resolving through the package manager checks which activity the intent reaches, whatever
		// form it takes.
		assertEquals(MainActivity.class.getName(), Flows.app().getPackageManager()
				.resolveActivity(started, 0).activityInfo.name);
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		// Delivering the intent to the existing MainActivity must switch it to the alarm tab.
		controller.newIntent(started);
		assertEquals(main.getString(R.string.alarm), tab(main));
	}

	@Test
	public void loggedOutOpensTheLoginScreenUnlessItIsOnTop() {
		LoginActivity login = Flows.loginScreen("company", "123456").get();
		notificationOpened();
		// With the login screen on top, opening a notification starts nothing.
		assertNull(Flows.nextStarted());
		// After back, the login screen is no longer on top, so the next notification must start
		// it, carrying the title and content.
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		notificationOpened();
		Intent started = Flows.nextStarted();
		assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("Alarm", started.getStringExtra("notification_title"));
		assertEquals("Motion", started.getStringExtra("notification_content"));
	}
}
