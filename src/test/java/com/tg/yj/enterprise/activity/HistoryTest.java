/*
 * Tests the recording-playback screen reached from the live view of camera "Lobby" (node 1000201,
 * channel 1) after a "company" login. setUp opens the live screen, presses its history button,
 * pauses and stops the live screen, and builds the history screen from the intent it started. pick
 * drives the date and time dialog that a button opens, and minute formats the time the button
 * should then show. tearDown stops playback and clears the playback property that one test sets.
 */
package com.tg.yj.enterprise.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import com.tg.yj.enterprise.R;
import com.tg.yj.sdk.gl2_0.VideoGlSurfaceView;
import com.zentalix.yuanjian.family.Utils.PlayVideoUtil;
import com.zentalix.yuanjian.family.Utils.TGClientSDK;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
	ActivityController<HistoryVideoActivity> c;
	HistoryVideoActivity a;

	@Before
	public void setUp() {
		Flows.start();
		Flows.main("company");
		ActivityController<PlayVideoActivity> live = Robolectric.buildActivity(PlayVideoActivity.class,
				new Intent().putExtra("node_id", 1000201L).putExtra("channel_id", 1).putExtra("name", "Lobby"))
				.setup().windowFocusChanged(true);
		Flows.click(live.get(), R.id.btn_history_video);
		// Pauses and stops the live screen, as happens when the history screen covers it.
		live.pause().stop();
		c = Robolectric.buildActivity(HistoryVideoActivity.class, Flows.nextStarted()).setup().windowFocusChanged(true);
		a = c.get();
	}

	@After
	public void tearDown() {
		System.clearProperty("tgsdk.vodSecondsPerTick");
		TGClientSDK.stopPlay();
	}

	/**
	 * Uses the same pattern as the period buttons' text, so their labels can be parsed and
	 * compared.
	 */
	private static final SimpleDateFormat F = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

	/** Picks now plus minutes on the picker the button opens; returns the dialog title. */
	private String pick(int button, int minutes) {
		Flows.click(a, button);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MINUTE, minutes);
		((DatePicker) dialog.findViewById(R.id.util_date_picker)).updateDate(cal.get(Calendar.YEAR),
				cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		TimePicker time = dialog.findViewById(R.id.util_time_picker);
		time.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
		time.setCurrentMinute(cal.get(Calendar.MINUTE));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return shadowOf(dialog).getTitle().toString();
	}

	private String minute(int minutes) {
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.MINUTE, minutes);
		// Seconds are zeroed because the pickers set only hours and minutes.
		cal.set(Calendar.SECOND, 0);
		return F.format(cal.getTime());
	}

	private String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private int frames() {
		return ((VideoGlSurfaceView) a.findViewById(R.id.vgs_player_surface)).getMyRenderer().getFrameCount();
	}

	@Test
	public void opensWithLastHourForSameCamera() throws Exception {
		long end = F.parse(text(R.id.btn_vod_query_end_time)).getTime();
		// The default period is exactly one hour, 3600000 ms, and ends within a minute of now.
		assertEquals(3600000, end - F.parse(text(R.id.btn_vod_query_start_time)).getTime());
		assertTrue(Math.abs(System.currentTimeMillis() - end) < 60000);
		assertEquals("Lobby", text(R.id.tv_inner_title_center));
	}

	@Test
	public void pickersSetPeriodOnlyWhenChecksPass() {
		String start = text(R.id.btn_vod_query_start_time), end = text(R.id.btn_vod_query_end_time);
		// A start one day ahead is refused as later than now; the returned title shows which
		// picker was opened.
		assertEquals("Start time", pick(R.id.btn_vod_query_start_time, 24 * 60));
		assertEquals(a.getString(R.string.time_former_now), Flows.lastToast());
		// The default start is an hour ago, so an end two hours ago falls before it and is
		// refused.
		assertEquals("End time", pick(R.id.btn_vod_query_end_time, -120));
		assertEquals(a.getString(R.string.end_more_start), Flows.lastToast());
		pick(R.id.btn_vod_query_end_time, 24 * 60);
		assertEquals(a.getString(R.string.time_former_now), Flows.lastToast());
		// None of the three refused picks changed either button.
		assertEquals(start, text(R.id.btn_vod_query_start_time));
		assertEquals(end, text(R.id.btn_vod_query_end_time));
		pick(R.id.btn_vod_query_end_time, -10);
		assertEquals(minute(-10), text(R.id.btn_vod_query_end_time));
		pick(R.id.btn_vod_query_start_time, -5);
		// With the end now 10 minutes ago, a start 5 minutes ago would come after it, so it is
		// refused.
		assertEquals(a.getString(R.string.start_less_end), Flows.lastToast());
		pick(R.id.btn_vod_query_start_time, -30);
		assertEquals(minute(-30), text(R.id.btn_vod_query_start_time));
		assertEquals(minute(-30), a.startTimeText);
	}

	@Test
	public void typeAndPlayStopAndLeaveStop() {
		((Spinner) a.findViewById(R.id.sp_video_type)).setSelection(2);
		Flows.settle();
		// Spinner position 2 maps to record type 3.
		assertEquals(3, a.recordType);
		Flows.click(a, R.id.tv_play);
		// A fileTime of 3600 seconds matches the one-hour period. The byte at offset 320 * 180 of
		// the last frame must equal 64 + 32.
		Flows.await(() -> frames() > 3 && PlayVideoUtil.getInstance().fileTime == 3600);
		assertEquals((byte) (64 + 32), ((VideoGlSurfaceView) a.findViewById(R.id.vgs_player_surface)).getMyRenderer().getLastFrame()[320 * 180]);
		assertEquals("Stop", text(R.id.tv_play));
		Flows.click(a, R.id.tv_play);
		Flows.settle();
		// Two frame counts taken a settle apart are equal, which shows playback stopped rather
		// than slowed.
		int n = frames();
		Flows.settle();
		assertEquals(n, frames());
		assertEquals("Play", text(R.id.tv_play));
		Flows.click(a, R.id.tv_play);
		Flows.await(() -> frames() > n + 3);
		// Pausing the screen must also stop frames.
		c.pause();
		Flows.settle();
		int m = frames();
		Flows.settle();
		assertEquals(m, frames());
	}

	@Test
	public void recordingEndShowsPlayEndTip() {
		System.setProperty("tgsdk.vodSecondsPerTick", "3600");
		Flows.click(a, R.id.tv_play);
		// Waiting for status 1 first means the later -1 is reached after playback began. The
		// property set above is cleared in tearDown.
		Flows.await(() -> a.playerFragment.getPlayStatus() == 1);
		Flows.await(() -> a.playerFragment.getPlayStatus() == -1);
		assertEquals(a.getString(R.string.play_end), text(R.id.tv_player_loadText));
		assertEquals("Play", text(R.id.tv_play));
	}
}
