/*
 * Drives the alarm tab of the main screen after a "company" login. Tapping the empty area loads
 * alarms, a pull-up on the list fetches the next page, and row checkboxes feed an action bar that
 * counts, selects, deletes and cancels. Each helper ends by settling the main looper, so the
 * worker thread's replies reach the list before assertions run. Rows are read by visible child
 * index, so the rows under test must be on screen.
 */
package com.tg.yj.enterprise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.model.AlarmInfo;
import com.zentalix.yuanjian.family.Utils.TGClientSDK;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

	MainActivity main;
	ListView list;

	@Before
	public void setUp() {
		Flows.start();
		main = Flows.main("company").get();
		main.setCurrentTabByTag(main.getString(R.string.alarm));
		Flows.settle();
		list = (ListView) main.findViewById(R.id.lv_alarm);
	}

	/**
	 * The empty-area layout is the trigger for a load, and the method waits for the given row
	 * count rather than a fixed time.
	 */
	private void tapEmptyArea(int rows) {
		Flows.click(main, R.id.ll_no_alarm);
		Flows.await(() -> list.getCount() == rows);
		Flows.settle();
	}

	private String text(int row, int id) {
		return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
	}

	private void clickInRow(int row, int id) {
		list.getChildAt(row).findViewById(id).performClick();
		Flows.settle();
	}

	/**
	 * Returns null while no row is checked, because the count view is absent outside selection
	 * mode; tests use that null to check that the bar is gone.
	 */
	private String bar() {
		TextView count = (TextView) main.findViewById(R.id.view_action_bar_count);
		return count == null ? null : count.getText().toString();
	}

	/**
	 * Scrolls to the last row first so the drag is a pull-up at the list end. It then sends one
	 * gesture at a single event time: down at y 300, moves to 200 and 100, and up at 100, which is
	 * a 200-pixel upward drag.
	 */
	private void pullUp() {
		list.setSelection(list.getCount() - 1);
		Flows.settle();
		View pull = main.findViewById(R.id.ptrv_alarm_list);
		long t = SystemClock.uptimeMillis();
		for (int[] e : new int[][] { { MotionEvent.ACTION_DOWN, 300 }, { MotionEvent.ACTION_MOVE, 200 },
				{ MotionEvent.ACTION_MOVE, 100 }, { MotionEvent.ACTION_UP, 100 } }) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
		}
	}

	@Test
	public void tapListsTodaysAlarmsAndPullingUpAddsTheNextPage() {
		tapEmptyArea(10);
		assertEquals(View.GONE, main.findViewById(R.id.ll_no_alarm).getVisibility());
		assertEquals("Motion detected: Lobby entrance", text(0, R.id.list_item_tv_alarm_title));
		assertTrue(text(0, R.id.list_item_tv_alarm_time).startsWith(
				new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date())));
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.list_item_iv_alarm_is_read).getVisibility());
		pullUp();
		// The first page has 10 alarms and the second adds 3. A further pull-up still leaves 13,
		// so nothing more is loaded.
		Flows.await(() -> list.getCount() == 13);
		pullUp();
		Flows.settle();
		assertEquals(13, list.getCount());
	}

	@Test
	public void expandCheckSelectDeleteAndCancel() {
		tapEmptyArea(10);
		clickInRow(0, R.id.list_item_cb_alarm_expand);
		assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.list_item_ll_operation).getVisibility());
		assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.list_item_iv_alarm_is_read).getVisibility());
		// Expanding a row swaps its unread marker for the operation panel but does not enter
		// selection mode.
		assertNull(bar());
		clickInRow(1, R.id.list_item_cb_alarm_check);
		assertEquals("1 selected", bar());
		Flows.click(main, R.id.view_action_bar_select_all);
		Flows.settle();
		assertEquals("10 selected", bar());
		Flows.click(main, R.id.view_action_bar_select_none);
		Flows.settle();
		for (int i = 0; i < list.getCount(); i++) {
			assertFalse(((AlarmInfo) list.getItemAtPosition(i)).isCheck());
		}
		clickInRow(1, R.id.list_item_cb_alarm_check);
		clickInRow(2, R.id.list_item_cb_alarm_check);
		assertEquals("2 selected", bar());
		Flows.click(main, R.id.view_action_bar_delete);
		Flows.settle();
		// Deleting rows 1 and 2 of 10 leaves 8, and the old row 3 moves up to index 1.
		assertEquals(8, list.getCount());
		assertEquals("Motion detected: Parking north", text(1, R.id.list_item_tv_alarm_title));
		clickInRow(3, R.id.list_item_cb_alarm_check);
		Flows.click(main, R.id.view_action_bar_cancel);
		Flows.settle();
		assertNull(bar());
		// Cancel leaves selection mode and clears the check just made on row 3.
		assertFalse(((AlarmInfo) list.getItemAtPosition(3)).isCheck());
		clickInRow(0, R.id.list_item_cb_alarm_check);
		Flows.click(main, R.id.view_action_bar_select_all);
		Flows.click(main, R.id.view_action_bar_delete);
		Flows.settle();
		assertEquals(0, list.getCount());
		assertNull(bar());
	}

	@Test
	public void errorReplyShowsItsMessage() {
		// Logging out first makes the load fail, so the error toast appears and the empty area
		// stays visible.
		TGClientSDK.logout();
		Flows.click(main, R.id.ll_no_alarm);
		Flows.await(() -> Flows.lastToast() != null);
		assertEquals(main.getString(R.string.util_error_login_fail), Flows.lastToast());
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_no_alarm).getVisibility());
	}
}
