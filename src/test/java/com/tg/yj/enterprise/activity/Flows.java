package com.tg.yj.enterprise.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;


import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.utils.MsgService;
import com.zentalix.yuanjian.family.Utils.TGClientSDK;

import cn.jpush.android.api.JPushInterface;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/**
 * Test helpers that drive the app as a user does: the real MsgService is bound, the network is
 * chosen, and the main looper is run while the service layer's worker thread answers.
 */
public class Flows {

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Fresh state: the stand-in's session, the push stand-in, the login flags, the network listeners; binds a new service. */
	public static MsgService start() {
		TGClientSDK.logout();
		JPushInterface.reset();
		LoginActivity.isLoginSuccess = false;
		NetReceiver.listeners.clear();
		MsgService service = Robolectric.setupService(MsgService.class);
		shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), MsgService.class),
				service.onBind(null));
		network(ConnectivityManager.TYPE_WIFI);
		return service;
	}

	/** Sets the active network: a type such as ConnectivityManager.TYPE_WIFI, or -1 for none. */
	public static void network(int type) {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	/** Runs the main looper until the condition holds (the worker thread answers meanwhile). */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Lets the worker thread finish what it was sent and delivers its results. */
	public static void settle() {
		final long end = System.currentTimeMillis() + 300;
		await(() -> System.currentTimeMillis() > end);
	}

	public static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	public static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	public static Intent nextStarted() {
		return shadowOf(app()).getNextStartedActivity();
	}

	/** The login screen with the fields typed and the server field set to this machine. */
	public static ActivityController<LoginActivity> loginScreen(String account, String password) {
		ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
		LoginActivity login = controller.get();
		login.accountEdit.setText(account);
		login.passwordEdit.setText(password);
		login.click_yuanjian_logo(null);
		login.click_yuanjian_logo(null);
		login.click_yuanjian_logo(null);
		assertTrue(login.findViewById(R.id.et_login_ipaddress).getVisibility() == View.VISIBLE);
		((android.widget.EditText) login.findViewById(R.id.et_login_ipaddress)).setText("127.0.0.1");
		return controller;
	}

	/** Logs in from the login screen and returns the intent that opens the main screen. */
	public static Intent login(String account) {
		ActivityController<LoginActivity> controller = loginScreen(account, "123456");
		click(controller.get(), R.id.btn_login_logbutton);
		final Intent[] started = new Intent[1];
		await(() -> (started[0] = nextStarted()) != null);
		controller.pause().stop(); // covered by the main screen
		return started[0];
	}

	/** Logs in and opens the main screen, which asks for the camera info when it gets the focus. */
	public static ActivityController<MainActivity> main(String account) {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, login(account))
				.setup().windowFocusChanged(true);
		await(() -> !controller.get().cameraStatusPending);
		settle();
		return controller;
	}

}
