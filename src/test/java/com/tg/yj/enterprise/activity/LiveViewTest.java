/*
 * Exercises the live player screen and its demo subclass after login. It covers start and stop,
 * traffic speed, sound, snapshots and recording into the user's folders, PTZ control and dragging,
 * rotation to full screen, and the last frame kept as a thumbnail on exit. open logs in, builds
 * the chosen screen for one node and channel, and waits for new frames. The other helpers read the
 * renderer's frame count, advance the main looper's clock, or send single key and touch events.
 * tearDown stops playback after each test.
 */
package com.tg.yj.enterprise.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.utils.ToolUtils;
import com.tg.yj.sdk.gl2_0.VideoGlSurfaceView;
import com.zentalix.yuanjian.family.Utils.TGClientSDK;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowTrafficStats;

@RunWith(RobolectricTestRunner.class)
public class LiveViewTest {
	ActivityController<? extends PlayVideoActivity> c;
	PlayVideoActivity a;

	@Before
	public void setUp() {
		Flows.start();
	}

	@After
	public void tearDown() {
		TGClientSDK.stopPlay();
	}

	/**
	 * Every screen is opened with the name "Cam", which the history test expects back. Node
	 * 1000202 is the offline channel and renders nothing, so waiting for frames is skipped for it.
	 */
	private void open(Class<? extends PlayVideoActivity> type, String account, long nid, int cid) {
		Flows.main(account);
		c = Robolectric.buildActivity(type, new Intent(Flows.app(), type).putExtra("node_id", nid)
				.putExtra("channel_id", cid).putExtra("name", "Cam")).setup().windowFocusChanged(true);
		a = c.get();
		if (nid != 1000202) awaitFrames();
	}

	private int frames() {
		return ((VideoGlSurfaceView) a.findViewById(R.id.vgs_player_surface)).getMyRenderer().getFrameCount();
	}

	/**
	 * Waits for three frames beyond the count at call time, so progress must happen after the
	 * call.
	 */
	private void awaitFrames() {
		int n = frames();
		Flows.await(() -> frames() >= n + 3);
	}

	private String text(int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/**
	 * Advances the looper clock so delayed tasks, such as the once-a-second traffic update, run
	 * without real waiting.
	 */
	private static void idle(int s) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(s));
	}

	/**
	 * Sends only a key-down event, with no matching key-up.
	 */
	private void back() {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private boolean checked(int id) {
		return ((CheckBox) a.findViewById(id)).isChecked();
	}

	/**
	 * Each event has down and event time 0; a gesture is built from successive calls.
	 */
	private static void touch(View v, int action, float x, float y) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/**
	 * Joins the SD path with the user's folder for videos (true) or pictures (false).
	 */
	private File folder(boolean video) {
		return new File(ToolUtils.getSDPath(a) + ToolUtils.getUserParh(a, video));
	}

	@Test
	public void openPlaysChannelAndSpeedTicksEachSecond() {
		open(PlayVideoActivity.class, "company", 1000201, 1);
		// The byte at offset 320 * 180 of the last frame must equal 64 + 32.
		assertEquals((byte) (64 + 32), ((VideoGlSurfaceView) a.findViewById(R.id.vgs_player_surface)).getMyRenderer().getLastFrame()[320 * 180]);
		assertEquals(View.GONE, a.findViewById(R.id.iv_player_loading).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.ib_player_play).getVisibility());
		assertTrue(checked(R.id.cb_menu_play));
		// The speed text follows the total received bytes: after setting 1000000 the first tick
		// shows 0.00 KB/s. Adding 102400 bytes over the next second then gives 102400 / 1024 =
		// 100.00 KB/s.
		ShadowTrafficStats.setTotalRxBytes(1000000);
		idle(1);
		assertEquals("0.00 KB/s", text(R.id.tv_menu_traffic));
		ShadowTrafficStats.setTotalRxBytes(1000000 + 102400);
		idle(1);
		assertEquals("100.00 KB/s", text(R.id.tv_menu_traffic));
	}

	@Test
	public void playStopStopsAndStartsAgain() {
		open(PlayVideoActivity.class, "company", 1000201, 1);
		Flows.click(a, R.id.cb_menu_play);
		Flows.settle();
		// Two frame counts taken a settle apart are equal, which shows the stream has stopped.
		int n = frames();
		Flows.settle();
		assertEquals(n, frames());
		assertFalse(checked(R.id.cb_menu_play));
		assertEquals(View.VISIBLE, a.findViewById(R.id.ib_player_play).getVisibility());
		Flows.click(a, R.id.ib_player_play);
		awaitFrames();
		assertTrue(checked(R.id.cb_menu_play));
	}

	@Test
	public void pausedOrRecreatedScreenPlaysAgainWhenShown() {
		open(PlayVideoActivity.class, "company", 1000201, 1);
		c.pause();
		Flows.settle();
		// Pausing stops playback (status -1). Resuming with focus, and recreating the screen, must
		// each start it again.
		assertEquals(-1, a.player.getPlayStatus());
		c.resume().windowFocusChanged(true);
		awaitFrames();
		a = c.recreate().windowFocusChanged(true).get();
		awaitFrames();
	}

	@Test
	public void soundOffDropsAudioAndOnPlaysIt() {
		AtomicInteger audio = new AtomicInteger();
		// Counts each write received by the shadow AudioTrack.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> audio.incrementAndGet());
		open(PlayVideoActivity.class, "company", 1000201, 1);
		Flows.await(() -> audio.get() > 2);
		Flows.click(a, R.id.cb_menu_sound);
		Flows.settle();
		int n = audio.get();
		awaitFrames();
		// With sound off, frames keep arriving while the audio count stays put, so only audio is
		// dropped.
		assertEquals(n, audio.get());
		Flows.click(a, R.id.cb_menu_sound);
		Flows.await(() -> audio.get() > n + 2);
	}

	@Test
	public void snapshotAndRecordWhilePlayingElseRefused() throws Exception {
		open(PlayVideoActivity.class, "company", 1000201, 1);
		Flows.click(a, R.id.tv_take_photo);
		Flows.await(() -> Flows.lastToast() != null);
		assertEquals("Snapshot saved", Flows.lastToast());
		// There must be exactly one picture, handed to the media scanner, whose first byte is 'B'
		// as in a bitmap file.
		String[] pictures = folder(false).list();
		assertEquals(1, pictures.length);
		assertEquals(new File(folder(false), pictures[0]).getPath(), ShadowMediaScannerConnection.getSavedPaths().iterator().next());
		assertEquals('B', new java.io.FileInputStream(new File(folder(false), pictures[0])).read());

		Flows.click(a, R.id.cb_record_video);
		TextView timer = a.findViewById(R.id.tv_player_record_time);
		Flows.await(() -> timer.getVisibility() == View.VISIBLE);
		awaitFrames();
		Flows.click(a, R.id.cb_record_video);
		Flows.await(() -> "Recording saved".equals(Flows.lastToast()));
		assertEquals(View.GONE, timer.getVisibility());
		File[] videos = folder(true).listFiles();
		assertEquals(1, videos.length);
		// Three frames of 320 by 180 at 1.5 bytes per pixel make 259200 bytes, so the file must
		// hold more than that.
		assertTrue(videos[0].length() > 3 * 320 * 180 * 3 / 2);

		// With playback stopped, a snapshot is refused with a toast and record does not stay
		// checked. The file counts stay at one each.
		Flows.click(a, R.id.cb_menu_play);
		Flows.click(a, R.id.tv_take_photo);
		assertEquals("Start playing the video first", Flows.lastToast());
		Flows.click(a, R.id.cb_record_video);
		Flows.settle();
		assertFalse(checked(R.id.cb_record_video));
		assertEquals(1, folder(false).list().length);
		assertEquals(1, folder(true).list().length);
	}

	@Test
	public void backWhileRecordingSavesTheRecording() {
		open(PlayVideoActivity.class, "company", 1000201, 1);
		Flows.click(a, R.id.cb_record_video);
		Flows.await(() -> a.findViewById(R.id.tv_player_record_time).getVisibility() == View.VISIBLE);
		// Leaving in the middle of a recording still ends with the saved toast and one video file.
		back();
		c.pause().stop().destroy();
		Flows.await(() -> "Recording saved".equals(Flows.lastToast()));
		assertEquals(1, folder(true).list().length);
	}

	@Test
	public void ptzPanelShowsHidesAndDirectionsMoveThatChannel() {
		open(PlayVideoActivity.class, "company", 1000201, 1);
		touch(a.findViewById(R.id.rl_player_container), MotionEvent.ACTION_DOWN, 50, 50);
		Flows.click(a, R.id.iv_menu_ptz);
		assertEquals(View.VISIBLE, a.ptzMenu.getVisibility());
		int[] buttons = { R.id.btn_ptz_top, R.id.btn_ptz_bottom, R.id.btn_ptz_left, R.id.btn_ptz_right };
		for (int i = 0; i < 4; i++) {
			touch(a.findViewById(buttons[i]), MotionEvent.ACTION_DOWN, 5, 5);
			Flows.settle();
			// Top, bottom, left and right give codes 21 to 24 for this node and channel. The
			// second value is 1 while a button is pressed and 0 after release.
			assertArrayEquals(new int[] { 21 + i, 1 }, TGClientSDK.getPtzState(1000201, 1));
			touch(a.findViewById(buttons[i]), MotionEvent.ACTION_UP, 5, 5);
			Flows.settle();
			assertArrayEquals(new int[] { 21 + i, 0 }, TGClientSDK.getPtzState(1000201, 1));
		}
		Flows.click(a, R.id.iv_menu_ptz);
		assertEquals(View.GONE, a.ptzMenu.getVisibility());
	}

	@Test
	public void dragMovesPtzPanelAndKeepsPosition() {
		open(PlayVideoActivity.class, "company", 1000201, 1);
		Flows.click(a, R.id.iv_menu_ptz);
		int left = a.ptzMenu.getLeft(), top = a.ptzMenu.getTop();
		// The first move shifts the panel by (20, 30). The final left edge is still left + 20, so
		// the jump to x 500 does not move it. Layout is requested and settled so the checked
		// position comes from a fresh layout.
		touch(a.ptzMenu, MotionEvent.ACTION_DOWN, 100, 100);
		touch(a.ptzMenu, MotionEvent.ACTION_MOVE, 120, 130);
		touch(a.ptzMenu, MotionEvent.ACTION_MOVE, 500, 130);
		touch(a.ptzMenu, MotionEvent.ACTION_UP, 500, 130);
		a.ptzMenu.requestLayout();
		Flows.settle();
		assertEquals(left + 20, a.ptzMenu.getLeft());
		assertEquals(top + 30, a.ptzMenu.getTop());
		// The kept position is also stored under lastx and lasty.
		assertEquals(left + 20, a.helper.getInt("lastx", 0));
		assertEquals(top + 30, a.helper.getInt("lasty", 0));
	}

	@Test
	public void rotateSwitchesFullScreenAnd16by9() {
		open(PlayVideoActivity.class, "company", 1000201, 1);
		View frame = a.findViewById(R.id.ll_replace_surface);
		RuntimeEnvironment.setQualifiers("+land");
		c.configurationChange();
		// Landscape makes the frame fill its parent (-1 is MATCH_PARENT), hides the title and sets
		// the full-screen flag.
		assertEquals(-1, frame.getLayoutParams().height);
		assertEquals(View.GONE, a.findViewById(R.id.include_play_video_title).getVisibility());
		assertTrue((a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// Back in landscape does not finish the screen; it forces portrait, and after 3 s the
		// orientation returns to following the sensor.
		back();
		assertFalse(a.isFinishing());
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
		idle(3);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, a.getRequestedOrientation());
		RuntimeEnvironment.setQualifiers("+port");
		c.configurationChange();
		// In portrait the frame is 16:9; for example, a width of 1080 gives 1080 * 9 / 16 = 607.
		assertEquals(a.screenWidth * 9 / 16, frame.getLayoutParams().height);
		assertEquals(View.VISIBLE, a.findViewById(R.id.include_play_video_title).getVisibility());
		assertEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Test
	public void closeAndBackKeepLastFrameAsThumbnail() {
		open(PlayVideoActivity.class, "company", 1000201, 1);
		// The close button and the back key each finish the screen and leave the last frame as
		// <node>_<channel>.bmp in the pictures folder.
		Flows.click(a, R.id.iv_inner_title_left);
		c.pause().stop().destroy();
		Flows.settle();
		assertTrue(a.isFinishing());
		assertTrue(new File(folder(false), "1000201_1.bmp").exists());
		open(PlayVideoActivity.class, "ipc", 2000001, 1);
		back();
		c.pause().stop().destroy();
		Flows.settle();
		assertTrue(a.isFinishing());
		assertTrue(new File(folder(false), "2000001_1.bmp").exists());
	}

	@Test
	public void historyButtonOpensSameCamera() {
		open(PlayVideoActivity.class, "company", 1000201, 1);
		Flows.click(a, R.id.btn_history_video);
		Intent history = Flows.nextStarted();
		assertEquals(HistoryVideoActivity.class.getName(), history.getComponent().getClassName());
		assertEquals(1000201, history.getLongExtra("node_id", 0));
		assertEquals(1, history.getIntExtra("channel_id", 0));
		assertEquals("Cam", history.getStringExtra("name"));
	}

	@Test
	public void offlineChannelOrNoNetworkShowsTip() {
		open(PlayVideoActivity.class, "company", 1000202, 2);
		// The offline channel ends with status -1 and the retry tip.
		Flows.await(() -> a.player.getPlayStatus() == -1);
		assertEquals(a.getString(R.string.re_request), text(R.id.tv_player_loadText));
		// With no network, pressing play shows the network tip and renders no frames.
		Flows.network(-1);
		Flows.click(a, R.id.cb_menu_play);
		assertEquals(a.getString(R.string.family_networkconnent), text(R.id.tv_player_loadText));
		assertEquals(0, frames());
	}

	@Test
	public void demoPlaysAndClosesOnceLastFrameSaved() {
		open(PlayDemoVodActivity.class, "ipc", 2000001, 1);
		// The demo player has no history button. Back finishes it, and the thumbnail exists once
		// the screen is paused.
		assertEquals(View.GONE, a.findViewById(R.id.btn_history_video).getVisibility());
		back();
		assertTrue(a.isFinishing());
		c.pause();
		Flows.settle();
		assertTrue(new File(folder(false), "2000001_1.bmp").exists());
	}
}
