/*
 * Resolves the launcher activity through the package manager, checks that it is LoginActivity, and
 * makes MsgService bindable before building that activity through its full lifecycle. After
 * checking the version label, it lays the decor view out at a fixed 480 by 800, draws it into a
 * bitmap and writes the PNG under target.
 */
package com.tg.yj.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.tg.yj.enterprise.activity.LoginActivity;
import com.tg.yj.enterprise.utils.MsgService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.Shadows;

/**
 * Starts the app as the launcher does: the manifest's MAIN/LAUNCHER activity, drawn to a PNG whose
 * path is printed (the README's start command runs this test alone).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

	@Test
	public void launcherShowsLoginScreen() throws Exception {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// setPackage limits the query to this app; get(0) takes the first match and throws if the
		// manifest declares none.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0).get(0);
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		assertEquals(LoginActivity.class, launcher);

		// Robolectric does not run a service on bindService, so the service's binder is registered
		// for its ComponentName and any bind to MsgService connects to this instance.
		MsgService service = Robolectric.setupService(MsgService.class);
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
				new ComponentName(RuntimeEnvironment.getApplication(), MsgService.class), service.onBind(null));
		// setup() drives create, start, resume and visible, so the layout is inflated before the
		// view lookups below.
		Activity activity = Robolectric.buildActivity(launcher).setup().get();
		View root = activity.getWindow().getDecorView();
		assertEquals("v1.0.0", ((TextView) activity.findViewById(R.id.tv_version_name)).getText().toString());

		// The test window has no real screen size, so measure and layout are called with exact
		// sizes before drawing.
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
		// The class's native graphics mode makes draw produce real pixels in this ARGB bitmap.
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory; if target does not exist, the stream
		// constructor throws FileNotFoundException.
		File png = new File("target", "launcher.png").getAbsoluteFile();
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		assertTrue(png.length() > 0);
		System.out.println("Launcher screen: " + png);
	}
}
