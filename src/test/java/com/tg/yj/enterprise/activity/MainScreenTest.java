/*
 * Tests the main screen reached after login: its two tabs, which camera fragment each account kind
 * gets, the alarm tab, the account popup, logout and the back key. Flows.main opens the screen
 * logged in as the given account, and cameraTab finds the fragment tagged with the first tab
 * title. tearDown clears the tgsdk.directory property so the extra account added by the first test
 * cannot reach later tests.
 */
package com.tg.yj.enterprise.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.utils.ActivityManager;
import com.tg.yj.sdk.request.GetCameraInfoRequest;
import com.zentalix.yuanjian.family.Utils.TGClientSDK;

import java.io.File;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Before
	public void setUp() {
		Flows.start();
	}

	@After
	public void tearDown() {
		System.clearProperty("tgsdk.directory");
	}

	private static Object cameraTab(MainActivity main) {
		// Fragments are added under their tab title, so tabTitles[0] finds the camera tab's
		// fragment.
		return main.getSupportFragmentManager().findFragmentByTag(main.tabTitles[0]);
	}

	@Test
	public void tabsAndCameraTabByAccountKind() throws Exception {
		MainActivity main = Flows.main("company").get();
		TabHost host = (TabHost) main.findViewById(R.id.custom_tabhost);
		for (String title : new String[] { "Camera", "Alarm" }) {
			// Each tab indicator is a custom view with its own text and icon, read back through
			// the Robolectric tab spec.
			ShadowTabHost.ShadowTabSpec spec = Shadow.extract(shadowOf(host).getSpecByTag(title));
			View tab = spec.getIndicatorAsView();
			assertEquals(title, ((TextView) tab.findViewById(R.id.textview)).getText().toString());
			assertNotNull(((ImageView) tab.findViewById(R.id.imageview)).getDrawable());
		}
		assertTrue(cameraTab(main) instanceof CameraFragment);
		// A company account gets CameraFragment and an ipc account gets CameraESFragment.
		assertTrue(cameraTab(Flows.main("ipc").get()) instanceof CameraESFragment);

		// Reads the bundled directory JSON as one token, since \A matches only at the start of
		// input. It then inserts an account of kind other, with password 123456, at the start of
		// the accounts object.
		String dir = new Scanner(TGClientSDK.class.getResourceAsStream("/tgsdk-directory.json"), "UTF-8").useDelimiter("\\A").next();
		File file = File.createTempFile("directory", ".json");
		Files.write(file.toPath(), dir.replace("\"accounts\": {", "\"accounts\": {\"other\": {\"password\": \"123456\", \"kind\": \"other\"},").getBytes("UTF-8"));
		// Pointing tgsdk.directory at the temporary copy lets the next login see that account; its
		// kind yields a BlankFragment showing "No data" plus a "no data" toast.
		System.setProperty("tgsdk.directory", file.getPath());
		main = Flows.main("other").get();
		View blank = ((ViewGroup) ((BlankFragment) cameraTab(main)).getView()).getChildAt(0);
		assertEquals("No data", ((TextView) blank).getText().toString());
		assertEquals("no data", Flows.lastToast());
	}

	@Test
	public void alarmTabTitlePopupAndAccountManagement() {
		MainActivity main = Flows.main("company").get();
		TabHost host = (TabHost) main.findViewById(R.id.custom_tabhost);
		// Tab 1 is Alarm; the title follows the current tab and the right-hand image is visible
		// only on this tab.
		host.setCurrentTab(1);
		Flows.settle();
		assertEquals("Alarm", main.titleText.getText().toString());
		assertEquals(View.VISIBLE, main.rightImage.getVisibility());
		main.findViewById(R.id.ll_no_alarm).performClick();
		Flows.settle();
		host.setCurrentTab(0);
		Flows.settle();
		assertEquals("Camera", main.titleText.getText().toString());
		assertEquals(View.GONE, main.rightImage.getVisibility());
		ListView tree = (ListView) main.findViewById(R.id.lv_camera_list);
		// Clicks the first camera row after switching back, then waits for that node's three
		// children to load.
		tree.performItemClick(null, 0, 0);
		Flows.await(() -> tree.getAdapter().getCount() == 3);

		assertEquals("company", main.titleCheckBox.getText().toString());
		main.titleCheckBox.performClick();
		assertTrue(main.popWindow.isShowing());
		// Tapping the popup background closes it and unchecks the title box that opened it.
		main.popWindow.getContentView().findViewById(R.id.ll_pop_main).performClick();
		assertFalse(main.popWindow.isShowing());
		assertFalse(main.titleCheckBox.isChecked());

		main.titleCheckBox.performClick();
		main.popWindow.getContentView().findViewById(R.id.tv_pop_personal_message).performClick();
		Intent intent = Flows.nextStarted();
		assertEquals(AccountManagementActivity.class.getName(), intent.getComponent().getClassName());
		// The started intent is replayed into a real AccountManagementActivity, which shows the
		// account name; its left title icon finishes it.
		Activity account = Robolectric.buildActivity(AccountManagementActivity.class, intent).setup().get();
		assertEquals("company", ((TextView) account.findViewById(R.id.nickname_tv)).getText().toString());
		Flows.click(account, R.id.iv_inner_title_left);
		assertTrue(account.isFinishing());
	}

	@Test
	public void logoutCancelKeepsConfirmEndsSession() {
		MainActivity main = Flows.main("company").get();
		main.titleCheckBox.performClick();
		main.popWindow.getContentView().findViewById(R.id.tv_exit_app).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Cancel must close the prompt and leave the main screen running.
		dialog.findViewById(R.id.dialog_btn_prompt_cancel).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		main.popWindow.getContentView().findViewById(R.id.tv_exit_app).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_prompt_ensure).performClick();
		// After confirming, the test waits until a camera-info request returns a negative
		// returncode, which shows the session has ended, then expects the login screen on top.
		Flows.await(() -> TGClientSDK.getCameraInfo(new GetCameraInfoRequest()).contains("returncode\":-"));
		assertTrue(main.isFinishing());
		assertTrue(ActivityManager.getActivityManager(main).getTopActivity() instanceof LoginActivity);
	}

	@Test
	public void backKeyOnCameraTabGoesHome() {
		MainActivity main = Flows.main("ipc").get();
		// Only ACTION_DOWN is sent; on the camera tab this starts the home screen rather than
		// finishing the activity.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(Flows.nextStarted().hasCategory(Intent.CATEGORY_HOME));
	}
}
