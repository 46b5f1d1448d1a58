/*
 * Exercises the camera tab's organisation tree for a company account: opening nodes, the
 * breadcrumb bar, row icons, opening a channel, back navigation and pull-up paging. setUp opens
 * the main screen and keeps its CameraFragment. rows and crumbs build each adapter view afresh, so
 * they do not depend on what the list has laid out. tap clicks a row by name and, when the click
 * should load children, waits until the rows change.
 */
package com.tg.yj.enterprise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tg.yj.enterprise.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrganizeTreeTest {

	private MainActivity main;
	private CameraFragment tree;

	@Before
	public void setUp() {
		Flows.start();
		main = Flows.main("company").get();
		tree = (CameraFragment) main.getSupportFragmentManager().findFragmentByTag(main.tabTitles[0]);
	}

	private ListView list() {
		return (ListView) tree.getView().findViewById(R.id.lv_camera_list);
	}

	private View row(int i) {
		// Asks the adapter for a new view instead of reading a laid-out child, so rows beyond the
		// visible area can still be read.
		return list().getAdapter().getView(i, null, list());
	}

	private static List<String> texts(AdapterView<?> view, int id) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < view.getAdapter().getCount(); i++) {
			names.add(((TextView) view.getAdapter().getView(i, null, view).findViewById(id)).getText().toString());
		}
		return names;
	}

	private List<String> rows() {
		return texts(list(), R.id.list_item_tv_organize_name);
	}

	private String crumbs() {
		return texts((AdapterView<?>) tree.getView().findViewById(R.id.hlv_organize_menu), R.id.tv_organize_index).toString();
	}

	private int icon(int i) {
		// Returns the resource id the row icon's drawable was created from, so icons are compared
		// by id.
		return shadowOf(((ImageView) row(i).findViewById(R.id.list_item_iv_organize_icon)).getDrawable()).getCreatedFromResId();
	}

	private void tap(String name, boolean opens) {
		List<String> before = rows();
		int i = before.indexOf(name);
		// The position and id passed are both the row's index in the current list.
		list().performItemClick(row(i), i, i);
		if (opens) {
			// Only taps that load children are awaited; a channel tap starts a screen or shows a
			// toast without changing the rows.
			Flows.await(() -> !rows().equals(before));
		}
	}

	private void back(List<String> expected) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Waits until the rows equal the expected level instead of for a fixed time.
		Flows.await(() -> rows().equals(expected));
	}

	private void pullUp() {
		View view = tree.getView().findViewById(R.id.ptrv_camera_list);
		// Selecting the last row puts the list at its end, where a pull-up asks for more.
		list().setSelection(list().getCount() - 1);
		Flows.settle();
		// Four events one millisecond apart: action 0 at y 350 is ACTION_DOWN, action 2 at y 300
		// and y 20 is ACTION_MOVE, and action 1 at y 20 is ACTION_UP.
		int[] ys = { 350, 300, 20, 20 };
		for (int i = 0; i < 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(0, i, i == 0 ? 0 : i == 3 ? 1 : 2, 100, ys[i], 0));
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
	}

	@Test
	public void browseOpenChannelAndBreadcrumbHome() {
		List<String> top = rows();
		// The first top page holds 20 entries.
		assertEquals(20, top.size());
		assertEquals("Headquarters", top.get(0));
		assertEquals("[HOME]", crumbs());

		tap("Headquarters", true);
		assertEquals("[Building A, Building B, Lobby NVR]", rows().toString());
		assertEquals(R.drawable.organize, icon(0));
		assertEquals("[HOME, Headquarters]", crumbs());
		tap("Building A", true);
		assertEquals("[Building A floor 1 NVR, Building A roof camera]", rows().toString());
		// The two device rows under Building A get different icons, checked by resource id.
		assertEquals(R.drawable.es_icon_seletor, icon(0));
		assertEquals(R.drawable.es_icon_normal, icon(1));

		tap("Building A floor 1 NVR", true);
		assertEquals("[A1 corridor, A1 stairs, A1 exit]", rows().toString());
		assertEquals("[HOME, Headquarters, Building A, Building A floor 1 NVR]", crumbs());
		// Tapping a channel starts PlayVideoActivity with its node id, channel number and name; an
		// offline channel shows a toast and starts nothing.
		tap("A1 exit", false);
		Intent play = Flows.nextStarted();
		assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(1000202L, play.getLongExtra("node_id", 0));
		assertEquals(3, play.getIntExtra("channel_id", 0));
		assertEquals("A1 exit", play.getStringExtra("name"));
		tap("A1 stairs", false);
		assertEquals("The camera is offline", Flows.lastToast());
		assertNull(Flows.nextStarted());

		ViewGroup menu = (ViewGroup) tree.getView().findViewById(R.id.hlv_organize_menu);
		// The first breadcrumb, HOME, returns straight to the top page.
		menu.getChildAt(0).performClick();
		Flows.await(() -> rows().equals(top));
		assertEquals("[HOME]", crumbs());
	}

	@Test
	public void backKeyGoesUpThenHome() {
		List<String> top = rows();
		tap("Headquarters", true);
		List<String> headquarters = rows();
		tap("Building B", true);
		assertEquals("[B basement, Building B gate camera]", rows().toString());
		back(headquarters);
		assertEquals("[HOME, Headquarters]", crumbs());
		back(top);
		assertEquals("[HOME]", crumbs());
		assertNull(Flows.nextStarted());
		// At the top level, back leaves for the home screen instead of going up.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(Flows.nextStarted().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void pullUpLoadsNextTopPageOnlyAtTop() {
		List<String> top = rows();
		TextView footer = (TextView) tree.refreshView.getChildAt(2);
		tap("Headquarters", true);
		List<String> inside = rows();
		pullUp();
		Flows.settle();
		// Inside a node a pull-up loads nothing, and the footer is back at its idle text.
		assertEquals("Pull up to load more", footer.getText().toString());
		assertEquals(inside, rows());

		back(top);
		pullUp();
		// At the top level the next page replaces the list with five entries, Branch 19 to Branch
		// 23.
		Flows.await(() -> rows().size() == 5);
		assertEquals("[Branch 19, Branch 20, Branch 21, Branch 22, Branch 23]", rows().toString());
		assertEquals("Pull up to load more", footer.getText().toString());
	}
}
