/*
 * Drives the alarm query screen from the main screen's alarm tab through the Flows helpers. Each
 * test starts with the tab showing 10 rows and AlarmQueryActivity built from the intent the main
 * activity sent. The tests then pick a period, go back, or fail the request, and returnToMain
 * hands the query's result back so the list can be checked. Pickers take times relative to now, so
 * the tests do not depend on the day they run.
 */
package com.tg.yj.enterprise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TimePicker;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.model.AlarmInfo;
import com.zentalix.yuanjian.family.Utils.TGClientSDK;

import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AlarmQueryTest {

	MainActivity main;
	ListView list;
	Intent started;
	AlarmQueryActivity query;

	@Before
	public void setUp() {
		Flows.start();
		main = Flows.main("company").get();
		main.setCurrentTabByTag(main.getString(R.string.alarm));
		Flows.settle();
		list = (ListView) main.findViewById(R.id.lv_alarm);
		// The test taps the empty-state layout, then waits until the list holds 10 rows.
		Flows.click(main, R.id.ll_no_alarm);
		Flows.await(() -> list.getCount() == 10);
		Flows.click(main, R.id.iv_title_right);
		// peekNextStartedActivityForResult leaves the intent queued, so nextStarted can still take
		// it; request code 1 is what the title button must use.
		assertEquals(1, shadowOf(main).peekNextStartedActivityForResult().requestCode);
		started = Flows.nextStarted();
		// Robolectric does not start the activity itself, so it is built from the same intent and
		// receives main's extras.
		query = Robolectric.buildActivity(AlarmQueryActivity.class, started).setup().get();
		Flows.settle();
	}

	/**
	 * Sets the picker to now minus hoursAgo; a negative value lies in the future, e.g. -24 is this
	 * time tomorrow. The button opens the date and time dialog, and the positive button confirms
	 * it.
	 */
	private void pick(int button, int hoursAgo) {
		Calendar time = Calendar.getInstance();
		time.add(Calendar.HOUR_OF_DAY, -hoursAgo);
		Flows.click(query, button);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((DatePicker) dialog.findViewById(R.id.util_date_picker)).updateDate(time.get(Calendar.YEAR),
				time.get(Calendar.MONTH), time.get(Calendar.DAY_OF_MONTH));
		TimePicker timePicker = (TimePicker) dialog.findViewById(R.id.util_time_picker);
		timePicker.setCurrentHour(time.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(time.get(Calendar.MINUTE));
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Flows.settle();
	}

	private void returnToMain() {
		// receiveResult finds the request code through the started intent and passes the query's
		// result code and data to main's onActivityResult.
		shadowOf(main).receiveResult(started, shadowOf(query).getResultCode(), shadowOf(query).getResultIntent());
		Flows.settle();
	}

	@Test
	public void queryListsThePeriodInTheAlarmTab() {
		// The period runs from 96 to 36 hours ago; the assertions expect two alarms in that
		// window, in the order given.
		pick(R.id.btn_alarm_query_start_time, 96);
		pick(R.id.btn_alarm_query_end_time, 36);
		Flows.click(query, R.id.ll_alarm_query);
		Flows.await(() -> query.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(query).getResultCode());
		returnToMain();
		assertEquals(2, list.getCount());
		assertEquals("Video loss: A1 stairs", ((AlarmInfo) list.getItemAtPosition(0)).getTitle());
		assertEquals("Motion detected: B gate", ((AlarmInfo) list.getItemAtPosition(1)).getTitle());
	}

	@Test
	public void pickersKeepTheirChecks() {
		Flows.click(query, R.id.ll_alarm_query);
		assertEquals(main.getString(R.string.tip_select_period), Flows.lastToast());
		pick(R.id.btn_alarm_query_end_time, 36);
		Flows.click(query, R.id.ll_alarm_query);
		assertEquals(main.getString(R.string.tip_select_period), Flows.lastToast());
		pick(R.id.btn_alarm_query_start_time, 24);
		assertEquals(main.getString(R.string.start_less_end), Flows.lastToast());
		pick(R.id.btn_alarm_query_start_time, -24);
		assertEquals(main.getString(R.string.time_former_now), Flows.lastToast());
		assertEquals("", query.startTime);
		pick(R.id.btn_alarm_query_start_time, 96);
		pick(R.id.btn_alarm_query_end_time, 100);
		assertEquals(main.getString(R.string.end_more_start), Flows.lastToast());
		pick(R.id.btn_alarm_query_end_time, -1);
		assertEquals(main.getString(R.string.time_former_now), Flows.lastToast());
		assertEquals(query.endTime, query.endTimeButton.getText().toString());
		// The check is lexicographic on the two strings, with the start 96h and the end 36h ago.
		assertTrue(query.startTime.compareTo(query.endTime) < 0);
		assertFalse(query.isFinishing());
	}

	@Test
	public void backArrowChangesNothing() {
		Flows.click(query, R.id.iv_inner_title_left);
		assertTrue(query.isFinishing());
		returnToMain();
		assertEquals(10, list.getCount());
	}

	@Test
	public void errorReplyShowsItsMessage() {
		pick(R.id.btn_alarm_query_start_time, 96);
		pick(R.id.btn_alarm_query_end_time, 1);
		// Logging the SDK out before the query should make the request fail; the test expects the
		// login-failure toast and the screen to stay open.
		TGClientSDK.logout();
		Flows.click(query, R.id.ll_alarm_query);
		// The test waits for any toast, then settles so that lastToast is the one left when the
		// work ends.
		Flows.await(() -> Flows.lastToast() != null);
		Flows.settle();
		assertEquals(main.getString(R.string.util_error_login_fail), Flows.lastToast());
		assertFalse(query.isFinishing());
	}
}
