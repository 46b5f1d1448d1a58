/*
 * Checks the camera list shown after an "ipc" login, both on the main screen's first tab and on
 * the separate Isee screen. It covers labels with offline markers, a saved last frame as a row's
 * picture, and taps that open a player or show a toast for offline cameras. It also covers
 * pull-down refresh. Refresh reads a modified copy of the directory resource whose path is put in
 * the tgsdk.directory system property; tearDown clears that property for later tests.
 */
package com.tg.yj.enterprise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.model.CameraInfo;
import com.tg.yj.enterprise.utils.IPCListUtils;
import com.zentalix.yuanjian.family.Utils.TGClientSDK;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraListTest {

	private MainActivity main;

	@Before
	public void setUp() {
		Flows.start();
		main = Flows.main("ipc").get();
	}

	@After
	public void tearDown() {
		System.clearProperty("tgsdk.directory");
	}

	/**
	 * Asks the adapter for a fresh row view with a null convertView, so rows can be inspected
	 * whether or not the ListView has laid them out.
	 */
	private static View row(ListView list, int i) {
		return list.getAdapter().getView(i, null, list);
	}

	/**
	 * Appends each label followed by a comma, or by " (off)," when the row's offline icon is
	 * visible, e.g. "Front door,Back yard,Garage (off),Living room,".
	 */
	private static String show(ListView list) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = row(list, i);
			s.append(((TextView) row.findViewById(R.id.list_item_tv_camera_label)).getText());
			s.append(row.findViewById(R.id.list_item_iv_camera_offline).getVisibility() == View.VISIBLE ? " (off)," : ",");
		}
		return s.toString();
	}

	private static void pullAfterBackYardOffline(View view) throws Exception {
		// Reads the whole resource as one token, since the \A delimiter matches only at the start
		// of input.
		String dir = new Scanner(TGClientSDK.class.getResourceAsStream("/tgsdk-directory.json"), "UTF-8").useDelimiter("\\A").next();
		File file = File.createTempFile("directory", ".json");
		// Only the exact text for Back yard being online is flipped. If the resource is formatted
		// differently, the copy is unchanged and assertRefreshed times out.
		Files.write(file.toPath(), dir.replace("\"Back yard\", \"online\": true", "\"Back yard\", \"online\": false").getBytes("UTF-8"));
		System.setProperty("tgsdk.directory", file.getPath());
		int[] ys = { 20, 60, 300, 300 };
		for (int i = 0; i < 4; i++) {
			// Actions 0, 2, 2 and 1 are ACTION_DOWN, ACTION_MOVE, ACTION_MOVE and ACTION_UP at
			// times 0 to 3, dragging from y 20 to 300 to pull the list down.
			view.dispatchTouchEvent(MotionEvent.obtain(0, i, i == 0 ? 0 : i == 3 ? 1 : 2, 100, ys[i], 0));
		}
	}

	private static void assertRefreshed(ListView list, View refresh) {
		// Waits on the list text rather than a delay because the refresh is answered from the
		// worker thread. Afterwards the header must be back to its idle text.
		Flows.await(() -> show(list).contains("Back yard (off)"));
		assertEquals("Front door,Back yard (off),Garage (off),Living room,", show(list));
		TextView header = (TextView) ((ViewGroup) refresh).getChildAt(0);
		assertEquals("Pull down to refresh", header.getText().toString());
	}

	@Test
	public void camerasWithOfflineMarkerAndLastFrame() throws Exception {
		CameraESFragment tab = (CameraESFragment) main.getSupportFragmentManager().findFragmentByTag(main.tabTitles[0]);
		ListView list = (ListView) tab.getView().findViewById(R.id.lv_es_camera_list);
		assertEquals("Front door,Back yard,Garage (off),Living room,", show(list));

		CameraInfo front = IPCListUtils.getCameraList().get(0);
		// A 58-byte bitmap is written to the front camera's thumbnail path. Row 0 must then load
		// its background from that path, while row 1 falls back to the default image.
		ByteBuffer bmp = ByteBuffer.allocate(58).order(ByteOrder.LITTLE_ENDIAN).putShort((short) 0x4D42).putInt(58)
				.putInt(0).putInt(54).putInt(40).putInt(1).putInt(1).putShort((short) 1).putShort((short) 24);
		Files.write(new File(front.getThumbnailPath()).toPath(), bmp.array());
		View picture = row(list, 0).findViewById(R.id.list_item_rl_camera);
		assertEquals(front.getThumbnailPath(),
				shadowOf(((BitmapDrawable) picture.getBackground()).getBitmap()).getCreatedFromPath());
		assertEquals(R.drawable.family_default_list_image,
				shadowOf(row(list, 1).findViewById(R.id.list_item_rl_camera).getBackground()).getCreatedFromResId());

		picture.performClick();
		Intent play = Flows.nextStarted();
		assertEquals(PlayVideoActivity.class.getName(), play.getComponent().getClassName());
		// The player receives the tapped camera's node id, channel and name. Garage in row 2 is
		// offline, so tapping it only shows a toast and starts nothing.
		assertEquals(2000001L, play.getLongExtra("node_id", 0));
		assertEquals(1, play.getIntExtra("channel_id", 0));
		assertEquals("Front door", play.getStringExtra("name"));
		row(list, 2).findViewById(R.id.list_item_rl_camera).performClick();
		assertEquals("The camera is offline", Flows.lastToast());
		assertNull(Flows.nextStarted());

		pullAfterBackYardOffline(tab.refreshView);
		assertRefreshed(list, tab.refreshView);
	}

	@Test
	public void iseeListsRefreshesAndOpensDemoPlayer() throws Exception {
		IseeActivity isee = Robolectric.buildActivity(IseeActivity.class).setup().get();
		ListView list = (ListView) isee.findViewById(R.id.lv_camera_list);
		Flows.settle();
		assertEquals("Front door,Back yard,Garage (off),Living room,", show(list));

		pullAfterBackYardOffline(isee.refreshView);
		assertRefreshed(list, isee.refreshView);

		// On the Isee screen, an online camera opens the demo player instead of the live one.
		row(list, 3).findViewById(R.id.list_item_rl_camera).performClick();
		Intent play = Flows.nextStarted();
		assertEquals(PlayDemoVodActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(2000004L, play.getLongExtra("node_id", 0));
		assertEquals("Living room", play.getStringExtra("name"));
		row(list, 1).findViewById(R.id.list_item_rl_camera).performClick();
		assertEquals("The camera is offline", Flows.lastToast());
		assertNull(Flows.nextStarted());
	}
}
