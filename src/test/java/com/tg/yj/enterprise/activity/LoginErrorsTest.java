/*
 * Drives the login screen through its failure paths and its mobile-data prompt under Robolectric.
 * Each test asserts which tip appears and that no next screen starts. press fills the account,
 * password and server fields, clicks login, waits for the progress dialog to go and returns the
 * last toast, so eachErrorShowsItsTip can compare it with a string resource. The timeout test
 * makes the message service unbindable and advances the main looper until the dialog closes and
 * the logged-in flag is cleared.
 */
package com.tg.yj.enterprise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.utils.MsgService;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginErrorsTest {

	@Before
	public void setUp() {
		Flows.start();
	}

	/**
	 * Resolves the expected tip from the string resources through the application context, so the
	 * test does not hard-code any text.
	 */
	private static String tip(int id) {
		return Flows.app().getString(id);
	}

	/** Presses login with these fields and server address; returns the tip shown. */
	private static String press(String account, String server) {
		LoginActivity login = Flows.loginScreen(account, "123456").get();
		((EditText) login.findViewById(R.id.et_login_ipaddress)).setText(server);
		Flows.click(login, R.id.btn_login_logbutton);
		// The wait ends when the activity has dropped its loginDialog reference or when the latest
		// dialog is no longer showing, so it also covers presses where validation fails early.
		Flows.await(() -> login.loginDialog == null || !ShadowDialog.getLatestDialog().isShowing());
		Flows.settle();
		// Both parts are checked because getLatestDialog is null when no dialog was ever shown for
		// this press.
		assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertNull(Flows.nextStarted());
		return Flows.lastToast();
	}

	@Test
	public void eachErrorShowsItsTip() {
		// A single space counts as a blank account. The octet 300 is outside 0–255, and the
		// .invalid top-level domain never resolves, which gives the domain-error tip.
		assertEquals(tip(R.string.account_or_password_null), press(" ", "127.0.0.1"));
		assertEquals(tip(R.string.family_erroripaddr), press("company", "300.1.1.1"));
		assertEquals(tip(R.string.family_errordomain), press("company", "no-such-host.invalid"));
		// The server address in the next press is valid, so only the missing network can produce
		// the expected tip.
		Flows.network(-1);
		assertEquals(tip(R.string.family_networkconnent), press("company", "127.0.0.1"));
	}

	@Test
	public void mobileDataAsksFirstAndConfirmLogsIn() {
		Flows.network(ConnectivityManager.TYPE_MOBILE);
		LoginActivity login = Flows.loginScreen("company", "123456").get();
		Flows.click(login, R.id.btn_login_logbutton);
		// On mobile data the first click opens a confirmation prompt instead of logging in.
		Dialog ask = ShadowDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		// Cancel must close the prompt without starting any screen; the second click then shows
		// the prompt comes back each time.
		ask.findViewById(R.id.dialog_btn_prompt_cancel).performClick();
		Flows.settle();
		assertFalse(ask.isShowing());
		assertNull(Flows.nextStarted());
		Flows.click(login, R.id.btn_login_logbutton);
		ask = ShadowDialog.getLatestDialog();
		ask.findViewById(R.id.dialog_btn_prompt_ensure).performClick();
		assertFalse(ask.isShowing());
		Flows.await(() -> login.loginDialog == null);
		assertEquals(MainActivity.class.getName(), Flows.nextStarted().getComponent().getClassName());
	}

	@Test
	public void noReplyTimesOutAndLogsOut() {
		Flows.login("company");
		assertTrue(MsgService.isUserLogin);
		// With MsgService unbindable the login gets no reply, so the progress dialog stays up
		// until the timeout.
		shadowOf(Flows.app()).declareComponentUnbindable(new ComponentName(Flows.app(), MsgService.class));
		LoginActivity login = Flows.loginScreen("company", "123456").get();
		Flows.click(login, R.id.btn_login_logbutton);
		Flows.settle();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress.isShowing());
		// Advancing the main looper by 15 seconds lets the posted timeout fire; the limit must
		// therefore be no more than 15 seconds.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		Flows.settle();
		assertFalse(progress.isShowing());
		// The earlier Flows.login set isUserLogin, and the timeout must clear it.
		assertFalse(MsgService.isUserLogin);
		assertNull(Flows.nextStarted());
	}
}
