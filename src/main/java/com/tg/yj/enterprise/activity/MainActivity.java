/*
 * Hosts the main screen after login: a two-tab host whose tabs are tagged by their titles, holding
 * a camera tab whose fragment class depends on tabType and an alarm tab. replaceFragment swaps the
 * camera tab according to the keys in the user info, while alarm broadcasts and
 * ALARM_NOTIFY_ACTION intents switch to the alarm tab. The title checkbox shows the latest account
 * and drives a popup menu for account info and logout. Fragments report selection counts through
 * the OnFragmentService callbacks, which show, update or dismiss the action-mode bar; MsgService
 * is bound only while resumed.
 */
package com.tg.yj.enterprise.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.callback.MainCallback;
import com.tg.yj.enterprise.utils.ActivityManager;
import com.tg.yj.enterprise.utils.CrashHandler;
import com.tg.yj.enterprise.utils.IPCListUtils;
import com.tg.yj.enterprise.utils.LogUtil;
import com.tg.yj.enterprise.utils.MsgService;
import com.tg.yj.enterprise.utils.PersonManager;
import com.tg.yj.enterprise.utils.PreferencesHelper;
import com.tg.yj.enterprise.utils.ToolUtils;
import com.tg.yj.enterprise.view.ActionModePopupBar;
import com.tg.yj.enterprise.view.CustomFragmentTabHost;
import com.tg.yj.sdk.request.GetCameraInfoRequest;

import org.json.JSONObject;

public class MainActivity extends FragmentActivity implements
TabFragment.OnFragmentService {

	/**
	 * Matched both by AlarmReceiver and by onNewIntent.
	 */
	public static final String ALARM_NOTIFY_ACTION = "com.zentalix.huiyan.playVideo.ALARM_NOTIFY_ACTION";
	private LayoutInflater inflater;
	// tabClass数组，tabTitles数组
	private Class tabClasses[] = new Class[2];
	/**
	 * Indexed in step with tabClasses and tabTitles.
	 */
	private int[] tabIcons = { R.drawable.selector_tab_camera, R.drawable.selector_tab_alarm };

	private CustomFragmentTabHost tabHost;
	/**
	 * Titles double as tab and fragment tags, so every lookup by tag uses these strings.
	 */
	String tabTitles[] = new String[2];

	String json;

	/**
	 * 0 selects CameraESFragment, 1 CameraFragment and any other value BlankFragment;
	 * replaceFragment sets it from the user info.
	 */
	int tabType = 2;
	// dialog
	private LinearLayout popLayout; // PopupWindows

	private TextView personalMessageView;
	private TextView exitView;
	PopupWindow popWindow; // 弹出菜单

	// 获取设备状态
	boolean cameraStatusPending = true;

	ImageView rightImage;
	CheckBox titleCheckBox;
	TextView titleText;
	String latestAccount; // 最新账号

	// 服务
	MsgService msgService;
	// actionmode 管理器
	private ActionModePopupBar actionModeBar;

	// 报警广播接收器
	private AlarmReceiver alarmReceiver;

	private PreferencesHelper preferences;

	Handler handler = new MainHandler(this);

	ServiceConnection serviceConnection = new MainServiceConnection(this);

	MainCallback mainCallback = new MainActivityCallback(this);

	private ActionModePopupBar.OnPopupModeActionListeners popupModeListener = new MainActionModeListener(
			this);

	/**
	 * Tab样式
	 */
	private View createTabView(int i) {
		View view = inflater.inflate(R.layout.item_tab, null);
		((ImageView) view.findViewById(R.id.imageview)).setImageResource(tabIcons[i]);
		((TextView) view.findViewById(R.id.textview)).setText(tabTitles[i]);
		return view;
	}

	private void registerAlarmReceiver() {
		// The receiver instance is created once and reused for each registration.
		if (alarmReceiver == null) {
			alarmReceiver = new AlarmReceiver();
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction(ALARM_NOTIFY_ACTION);
		registerReceiver(alarmReceiver, filter);

	}

	private void setupTabSpecs() {
		tabTitles[0] = getString(R.string.camera);
		tabTitles[1] = getString(R.string.alarm);
		// At onCreate tabType is still 2, so the camera tab starts as BlankFragment until
		// replaceFragment swaps it.
		if (tabType == 0) {
			tabClasses[0] = CameraESFragment.class;

		} else if (tabType == 1) {
			tabClasses[0] = CameraFragment.class;

		} else {
			tabClasses[0] = BlankFragment.class;

		}
		tabClasses[1] = InfoFragment.class;

	}

	private void setupTabHost() {
		tabHost = (CustomFragmentTabHost) findViewById(R.id.custom_tabhost);
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		TabHost.TabSpec tab;
		int i;
		// Tabs are added in array order, each tagged by its title with an indicator from
		// createTabView.
		for (i = 0, tab = null; i < tabClasses.length; i++) {
			tab = tabHost.newTabSpec(tabTitles[i]).setIndicator(createTabView(i));
			tabHost.addTab(tab, tabClasses[i], null);
		}
		tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
	}

	public void getCameraStatus() {
		// The request goes through PersonManager with a null second argument; no reply is handled
		// in this method.
		PersonManager.getPersonManager().doGetCameraInfo(new GetCameraInfoRequest(), null);

	}

	/**
	 * 获取数据
	 */
	public String getData() {
		// Null until replaceFragment stores the user info as a string.
		return json;
	}

	/**
	 * 获取标志
	 */
	public int getType() {
		return tabType;
	}

	/**
	 * 初始化dialog
	 */
	public void initPopWindow() {
		View view = inflater.inflate(R.layout.dialog_pop, null);
		// A full-screen transparent popup; clicks on its root layout and dismissal are routed to
		// their own listeners.
		popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		popWindow.setOutsideTouchable(true);
		popWindow.setFocusable(true);
		popWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popWindow.setOnDismissListener(new MainPopupDismissListener(this));
		popLayout = (LinearLayout) view.findViewById(R.id.ll_pop_main);
		popLayout.setOnClickListener(new MainPopupCloseListener(this));

		personalMessageView = (TextView) view.findViewById(R.id.tv_pop_personal_message);
		personalMessageView.setOnClickListener(new MainAccountClickListener(this));
		exitView = (TextView) view.findViewById(R.id.tv_exit_app);
		exitView.setText(getString(R.string.logout));
		exitView.setOnClickListener(new MainLogoutClickListener(this));
	}

	/**
	 * 初始化标题栏
	 */
	public void initTitle() {
		titleCheckBox = (CheckBox) findViewById(R.id.cb_title_pop_window);
		titleCheckBox.setText(latestAccount);
		titleCheckBox
		.setOnCheckedChangeListener(new MainMenuCheckedListener(this));
		// TitleBar标签
		titleText = (TextView) findViewById(R.id.tv_tab_title);
		titleText.setText(getString(R.string.camera));

		// TitleBar右侧设置建
		rightImage = (ImageView) findViewById(R.id.iv_title_right);
		rightImage.setVisibility(View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 results are forwarded, to the alarm tab's fragment found by its
		// title tag.
		if (resultCode == RESULT_OK && requestCode == 1) {
			getSupportFragmentManager().findFragmentByTag(tabTitles[1])
					.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked,
			int count) {
		// Checking shows the bar; the count is updated either way.
		if (isChecked) {
			actionModeBar.show();
		}
		actionModeBar.changeChecked(count);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Registers with the app's activity manager and installs a CrashHandler as the default for
		// every thread in the process.
		ActivityManager.getActivityManager(this).putActivity(this);
		Thread.setDefaultUncaughtExceptionHandler(new CrashHandler());
		LogUtil.i("json : " + json);
		inflater = LayoutInflater.from(this);
		preferences = new PreferencesHelper(this);
		latestAccount = preferences.getString("lately_account");
		// Order matters: inflater must exist before popup and tab views are built, titles and
		// classes before setupTabHost, and actionModeBar before any fragment callback uses it.
		setupTabSpecs();
		initTitle();
		initPopWindow();
		actionModeBar = new ActionModePopupBar(this, popupModeListener);
		setupTabHost();
		// Creates both per-user directories under the storage path, one for each flag value of
		// getUserParh.
		ToolUtils.mkDirs(this, ToolUtils.getSDPath(this)
				+ ToolUtils.getUserParh(this, false));
		ToolUtils.mkDirs(this, ToolUtils.getSDPath(this)
				+ ToolUtils.getUserParh(this, true));
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(alarmReceiver);
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) { // 监控/拦截/屏蔽返回键
			// On the camera tab, back goes to CameraFragment when tabType is 1; otherwise the home
			// screen is launched so the activity stays in the background instead of finishing.
			if (tabHost.getCurrentTabTag() == tabTitles[0]) {
				if (tabType == 1) {
					CameraFragment cameraFragment = (CameraFragment) getSupportFragmentManager()
							.findFragmentByTag(tabTitles[0]);
					cameraFragment.onBackPress();
				} else {
					Intent home = new Intent(Intent.ACTION_MAIN);
					home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					home.addCategory(Intent.CATEGORY_HOME);
					startActivity(home);
				}
			} else {
				// Away from the camera tab, an open action bar is dismissed first and consumes the
				// press.
				if (actionModeBar != null && actionModeBar.isShowing()) {
					actionModeBar.dismiss();
					return true;
				}
				Intent home = new Intent(Intent.ACTION_MAIN);
				home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				home.addCategory(Intent.CATEGORY_HOME);
				startActivity(home);
			}
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Its tag equals the alarm string already used for tabTitles[1].
		if (ALARM_NOTIFY_ACTION.equals(intent.getAction())) {
			this.setCurrentTabByTag(this.getResources()
					.getString(R.string.alarm));
		}
	}

	@Override
	public void onNotifyCheckedCount(int checkCount) {
		// Zero selected items hides the bar.
		if (checkCount == 0) {
			actionModeBar.dismiss(true);
		} else {
			actionModeBar.changeChecked(checkCount);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the bind in onResume.
		unbindService(serviceConnection);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Intent intent = new Intent(this, MsgService.class);
		bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		registerAlarmReceiver();

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Each time the window regains focus while cameraStatusPending is true, device status
			// is requested again.
			if (cameraStatusPending) {
				getCameraStatus();
			}
		}
	}

	public void replaceFragment(JSONObject userInfo) {
		json = userInfo.toString();
		// orgns is checked first, so a reply holding both keys gets CameraFragment; with ipc the
		// IPC list is parsed before the swap. With neither key the tab stays as it was and a toast
		// appears.
		if (userInfo.has("orgns")) {
			tabType = 1;
			tabHost.replaceTab(tabTitles[0], CameraFragment.class,
					new CameraFragment());
		} else if (userInfo.has("ipc")) {
			tabType = 0;
			IPCListUtils.parseLoginJson(userInfo);
			tabHost.replaceTab(tabTitles[0], CameraESFragment.class,
					new CameraESFragment());
		} else {
			tabType = 2;
			Toast.makeText(this, "no data", Toast.LENGTH_SHORT).show();
		}
	}

	public void setCurrentTabByTag(String tag) {
		if (!(tabHost.getCurrentTabTag().equals(tag))) {
			tabHost.setCurrentTabByTag(tag);
		}
	}

	/**
	 * Switches to the alarm tab whenever ALARM_NOTIFY_ACTION arrives while registered.
	 */
	private class AlarmReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (ALARM_NOTIFY_ACTION.equals(intent.getAction())) {
				String alarm = context.getResources().getString(
						R.string.alarm);
				setCurrentTabByTag(alarm);
			}
		}

	}
}
