/*
 * Runs a full login for a right and a wrong password. After success the test checks that one
 * MainActivity start is recorded and that the account is saved as both the latest and the first
 * stored account. It also checks that the push alias is the account in upper case. After failure
 * it waits for the dialog reference to clear, then requires a non-empty toast and no started
 * screen.
 */
package com.tg.yj.enterprise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.utils.PreferencesHelper;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void setUp() {
		Flows.start();
	}

	@Test
	public void rightPasswordOpensMainScreenOnceAndSavesAccount() {
		Intent main = Flows.login("company");
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		Flows.settle();
		// A second nextStarted returning null shows the main screen was started only once.
		assertNull(Flows.nextStarted());
		PreferencesHelper preferences = new PreferencesHelper(Flows.app());
		assertEquals("company", preferences.getString(PreferencesHelper.LATELY_ACCOUNT));
		assertEquals("company", preferences.getString("account_1"));
		assertEquals("COMPANY", JPushInterface.getAlias());
	}

	@Test
	public void wrongPasswordClosesDialogAndShowsItsMessage() {
		ActivityController<LoginActivity> controller = Flows.loginScreen("company", "bad");
		Flows.click(controller.get(), R.id.btn_login_logbutton);
		Flows.await(() -> controller.get().loginDialog == null);
		Flows.settle();
		assertNull(Flows.nextStarted());
		// The toast text is passed as the failure message so that a failing run shows what was
		// actually displayed.
		assertTrue(Flows.lastToast(), Flows.lastToast().length() > 0);
	}
}
