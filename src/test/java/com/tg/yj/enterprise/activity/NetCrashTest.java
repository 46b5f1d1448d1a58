/*
 * Checks the connectivity tip that screens show when the network changes, and the handling of
 * uncaught exceptions. changed broadcasts CONNECTIVITY_ACTION, runs pending work and returns the
 * last toast. mobileData sets an active LTE mobile network directly on the shadow
 * ConnectivityManager. tipsOnMobileData counts the toasts from one change, then switches back to
 * Wi-Fi so the next call starts from a known state.
 */
package com.tg.yj.enterprise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.utils.LogUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetCrashTest {

	private static String changed() {
		// The broadcast carries no extras, so the expected tip follows from the network state set
		// beforehand.
		Flows.app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		Flows.settle();
		return Flows.lastToast();
	}

	private static void mobileData() {
		ConnectivityManager cm = (ConnectivityManager) Flows.app().getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected TYPE_MOBILE network with NETWORK_TYPE_LTE is expected to produce the NET_4G
		// tip.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
	}

	@Test
	public void networkChangeShowsTheNewStateAsATip() {
		Flows.start();
		LoginActivity login = Flows.loginScreen("company", "123456").get();
		Flows.network(-1);
		assertEquals(login.getString(R.string.NET_NO), changed());
		Flows.network(ConnectivityManager.TYPE_WIFI);
		assertEquals(login.getString(R.string.NET_WIFI), changed());
		mobileData();
		assertEquals(login.getString(R.string.NET_4G), changed());
	}

	/** The number of tips a change to mobile data shows, and the last one's text. */
	private static String tipsOnMobileData(int count) {
		mobileData();
		// Toasts are reset before the change so that shownToastCount counts only the tips from
		// this broadcast.
		ShadowToast.reset();
		String tip = changed();
		assertEquals(count, ShadowToast.shownToastCount());
		Flows.network(ConnectivityManager.TYPE_WIFI);
		return tip;
	}

	@Test
	public void screenShownAgainGetsTipsAndPausedScreenNone() {
		Flows.start();
		// The main screen is paused and stopped so that only the video screens are in the
		// foreground.
		Flows.main("company").pause().stop();
		ActivityController<PlayVideoActivity> live = Robolectric.buildActivity(PlayVideoActivity.class,
				new Intent(Flows.app(), PlayVideoActivity.class).putExtra("node_id", 1000201L).putExtra("channel_id", 1)).setup();
		Flows.click(live.get(), R.id.btn_history_video);
		live.pause().stop();
		Robolectric.buildActivity(HistoryVideoActivity.class, Flows.nextStarted()).setup().pause().stop().destroy();
		// Back on the live view one tip must appear; once the view is paused none may appear, so
		// only the resumed screen reacts.
		live.restart().resume();
		assertEquals(live.get().getString(R.string.NET_4G), tipsOnMobileData(1));
		live.pause();
		tipsOnMobileData(0);
	}

	@Test
	public void uncaughtExceptionIsLoggedThenHandedOn() throws Exception {
		Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
		final Throwable[] handedOn = new Throwable[1];
		// The recorder is installed before Flows.start and loginScreen run, so any handler set
		// during those calls should hand exceptions on to it; assertSame checks that the same
		// throwable arrives.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn[0] = e);
		try {
			Flows.start();
			Flows.loginScreen("company", "123456");
			RuntimeException boom = new IllegalStateException("boom");
			Thread thread = new Thread(() -> {
				throw boom;
			});
			thread.start();
			thread.join();
			assertSame(boom, handedOn[0]);
			// The exception must also be logged under LogUtil.TAG at ERROR level, with that very
			// throwable attached.
			ShadowLog.LogItem item = ShadowLog.getLogsForTag(LogUtil.TAG).stream()
					.filter(l -> l.throwable == boom).findFirst().get();
			assertEquals(android.util.Log.ERROR, item.type);
		} finally {
			// Restored in finally so later tests keep the original handler even when an assertion
			// fails.
			Thread.setDefaultUncaughtExceptionHandler(original);
		}
	}
}
