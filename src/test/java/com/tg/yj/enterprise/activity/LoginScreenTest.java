/*
 * Checks the login screen's own widgets without logging in: push set-up, the prefilled last
 * account and version, the saved-accounts drop-down, clear buttons, the show-password box, the
 * hidden server field and the back key. open builds a fresh, fully set-up LoginActivity each time,
 * so a reopen reads the accounts saved so far. dropDown taps the arrow and lays the popup's list
 * out at a fixed size so that rows has child views to read. Accounts saved by Flows.login are
 * picked up by later opens.
 */
package com.tg.yj.enterprise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.utils.MsgService;

import cn.jpush.android.api.JPushInterface;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

	private static ActivityController<LoginActivity> open() {
		// Each call builds a new activity, so its prefilled fields reflect the accounts saved at
		// that moment; window focus is delivered as a shown screen would receive it.
		return Robolectric.buildActivity(LoginActivity.class).setup().windowFocusChanged(true);
	}

	private static String text(LoginActivity login, int id) {
		return ((TextView) login.findViewById(id)).getText().toString();
	}

	/** Taps the drop-down arrow and returns the rows of the list it opens. */
	private static ListView dropDown(LoginActivity login) {
		Flows.click(login, R.id.iv_login_dropdown_account);
		// Runs the looper for 100 ms so posted work from the tap finishes before the latest popup
		// is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		PopupWindow popup = shadowOf(Flows.app()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ListView list = (ListView) popup.getContentView().findViewById(R.id.lv_dropDown);
		// A ListView creates child rows only after measure and layout; 480 by at most 450 pixels
		// leaves room for the few saved accounts, so getChildCount covers every row.
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(450, View.MeasureSpec.AT_MOST));
		list.layout(0, 0, 480, 450);
		return list;
	}

	private static String rows(ListView list) {
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < list.getChildCount(); i++) {
			rows.append(((TextView) list.getChildAt(i).findViewById(R.id.item_text)).getText()).append(' ');
		}
		// trim drops the trailing space, so two rows give "company ipc" and an empty list gives
		// "".
		return rows.toString().trim();
	}

	@Test
	public void startInitialisesPushAndShowsLastAccountAndVersion() {
		// These push flags are asserted before Flows.start runs, with the latest-notification
		// limit expected to be 1.
		assertTrue(JPushInterface.isInitialized());
		assertTrue(JPushInterface.isPushResumed());
		assertEquals(1, JPushInterface.getLatestNotificationNumber());
		Flows.start();
		LoginActivity first = open().get();
		// With no saved account the account field starts empty.
		assertEquals("", text(first, R.id.et_login_account));
		assertEquals("v1.0.0", text(first, R.id.tv_version_name));
		Flows.login("company");
		Flows.login("ipc");
		LoginActivity login = open().get();
		// After two logins the more recent one, ipc, is prefilled together with its saved
		// password.
		assertEquals("ipc", text(login, R.id.et_login_account));
		assertEquals("123456", text(login, R.id.et_login_password));
		assertEquals("v1.0.0", text(login, R.id.tv_version_name));
	}

	@Test
	public void savedAccountsDropDownPicksAndDeletes() {
		Flows.start();
		Flows.login("company");
		Flows.login("ipc");
		LoginActivity login = open().get();
		ListView list = dropDown(login);
		// Rows appear in the order the accounts were saved, oldest first.
		assertEquals("company ipc", rows(list));
		list.getChildAt(0).findViewById(R.id.item_text).performClick();
		Flows.settle();
		assertEquals("company", text(login, R.id.et_login_account));
		assertFalse(login.dropdownPopup.isShowing());
		// Deleting the first row removes company and leaves only ipc.
		dropDown(login).getChildAt(0).findViewById(R.id.delImage).performClick();
		Flows.settle();
		assertEquals("ipc", rows(dropDown(login)));

		// Reopening checks that the deletion was stored and that ipc is still prefilled.
		login = open().get();
		assertEquals("ipc", text(login, R.id.et_login_account));
		assertEquals("123456", text(login, R.id.et_login_password));
		list = dropDown(login);
		assertEquals("ipc", rows(list));
		list.getChildAt(0).findViewById(R.id.delImage).performClick();
		Flows.settle();
		assertEquals("", rows(dropDown(login)));
		login = open().get();
		// Once the last saved account is deleted, a fresh screen prefills neither account nor
		// password.
		assertEquals("", text(login, R.id.et_login_account) + text(login, R.id.et_login_password));
		assertEquals("", rows(dropDown(login)));
	}

	@Test
	public void clearButtonsEmptyTheirFieldsAndBoxShowsPassword() {
		Flows.start();
		LoginActivity login = open().get();
		int[][] fields = { { R.id.et_login_account, R.id.ib_login_clear_account },
				{ R.id.et_login_password, R.id.ib_login_clear_password } };
		for (int[] field : fields) {
			EditText edit = (EditText) login.findViewById(field[0]);
			View clear = login.findViewById(field[1]);
			// With the field focused, the clear button is checked three times: hidden while the
			// field is empty, shown once it has text, and hidden again after clearing.
			edit.requestFocus();
			assertEquals(View.GONE, clear.getVisibility());
			edit.setText("abc");
			assertEquals(View.VISIBLE, clear.getVisibility());
			clear.performClick();
			assertEquals("", edit.getText().toString());
			assertEquals(View.GONE, clear.getVisibility());
		}
		EditText password = (EditText) login.findViewById(R.id.et_login_password);
		password.setText("secret");
		Flows.click(login, R.id.cb_login_show_password);
		// Checking the box removes the password transformation so the text shows; unchecking it
		// restores the transformation.
		assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);
		Flows.click(login, R.id.cb_login_show_password);
		assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
	}

	@Test
	public void logoTapsRevealAndHideServerField() {
		Flows.start();
		LoginActivity login = open().get();
		View server = login.findViewById(R.id.et_login_ipaddress);
		View logo = login.findViewById(R.id.iv_login_yuanjian_logo);
		// Two logo taps leave the server field hidden, and the third reveals it.
		logo.performClick();
		logo.performClick();
		assertEquals(View.GONE, server.getVisibility());
		logo.performClick();
		assertEquals(View.VISIBLE, server.getVisibility());
		((ViewGroup) logo.getParent()).getChildAt(1).performClick();
		assertEquals(View.GONE, server.getVisibility());
	}

	@Test
	public void backKeyLeavesApp() {
		Flows.start();
		ActivityController<LoginActivity> controller = open();
		LoginActivity login = controller.get();
		// Both down and up are sent as a full key press, after which the screen must be finishing.
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(login.isFinishing());
		// Destroying the finished screen must unbind exactly one service connection and stop
		// MsgService.
		controller.pause().stop().destroy();
		assertEquals(1, shadowOf(Flows.app()).getUnboundServiceConnections().size());
		assertEquals(MsgService.class.getName(), shadowOf(Flows.app()).getNextStoppedService().getComponent().getClassName());
	}
}
