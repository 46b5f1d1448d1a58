/*
 * Drives the login screen: it refills the form from the last saved credentials, keeps a
 * most-recent-last list of up to MAXACCOUNTCOUNT accounts in preferences under account_1…account_N
 * plus accountcount, and offers them in a dropdown built once the window has focus. Pressing login
 * runs HostCheckTask on a worker thread, which settles serverIp and posts -1, -2 or 0 to
 * loginHandler. A server reply then reaches getLoginResult or loginSuccess, which reorder or
 * append the account, store the latest credentials and server address, and open MainActivity.
 * MsgService is started in onCreate, bound between onStart and onStop, and stopped on back.
 */
package com.tg.yj.enterprise.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.adapter.OptionsAdapter;
import com.tg.yj.enterprise.callback.LoginCallback;
import com.tg.yj.enterprise.callback.LoginListeners;
import com.tg.yj.enterprise.utils.MsgService;
import com.tg.yj.enterprise.utils.PDialogListener;
import com.tg.yj.enterprise.utils.PreferencesHelper;
import com.tg.yj.enterprise.utils.ToolUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登陆类
 */
public class LoginActivity extends BaseActivity implements Handler.Callback {

	LinearLayout accountLayout; // 账号栏，其宽度用作下拉框宽度
	EditText accountEdit; // 账号输入框
	EditText passwordEdit; // 密码输入框
	private EditText ipAddressEdit;
	private ImageView logoView;
	ImageButton clearAccountButton; // 删除账号按钮
	ImageButton clearPasswordButton; // 删除密码按钮
	private ImageView dropdownView; // 下拉账号按钮

	private TextView versionText; // 版本显示

	private int dropdownWidth = 0; // PopupWindow宽度

	// 接受登录的账号
	String account;
	// 接受登录的密码
	String password;

	PopupWindow dropdownPopup = null; // 下拉框

	public static final int MAXACCOUNTCOUNT = 5; // 本地缓存最大上限

	private CheckBox showPasswordBox; // 是否显示密码Check

	/**
	 * Set after the first initDropDown run, so the popup and its adapter are built only once.
	 */
	boolean initialized = false; // 是否初始化下拉框标记

	/**
	 * Mirror of the accountcount preference, refreshed by initViews, saveAccount and
	 * loadAccountList; removeAccountAt and the save path write it back.
	 */
	private int accountCount = 0; // 账号数量

	/**
	 * Counts taps on the logo; the third tap reveals the IP field (see click_yuanjian_logo), and
	 * startLogin and the other logo reset it.
	 */
	private int logoTapCount = 0; // logo点击次数

	public static boolean isExistAlarm = false;

	// 登陆成功的标示
	public static boolean isLoginSuccess = false;
	public static long beginTotalBytes = 0L;
	MsgService msgService;
	LoginListeners loginListeners;
	/**
	 * Server address for this attempt: filled by HostCheckTask, replaced by the numeric address
	 * when a host name was given, and saved as login_ip_addr on success.
	 */
	String serverIp;

	/**
	 * Account names in stored order, account_1 first; loadAccountList clears and refills this same
	 * instance, which createDropDownMenu hands to the adapter.
	 */
	ArrayList accountList = new ArrayList(); // 下拉账号表
	OptionsAdapter dropdownAdapter = null; // 下拉框适配器

	/**
	 * Receives HostCheckTask's result codes: -1 bad host name, -2 bad IP, 0 address usable.
	 */
	Handler loginHandler = new LoginRequestHandler(this);

	private ServiceConnection serviceConnection = new LoginServiceConnection(
			this);

	LoginCallback loginCallback = new LoginResultCallback(this);

	Handler dropdownHandler = new LoginHandler(this);

	PDialogListener loginDialog;

	/**
	 * Handed to each login dialog created in startLogin.
	 */
	PDialogListener.TimeoutCallback timeoutCallback = new LoginTimeoutCallback(
			this);

	private PreferencesHelper preferences; // 本地sepreferences文件操作

	/**
	 * 删除指定位置的账号
	 * 
	 * @param accountPos
	 */
	void removeAccountAt(int accountPos) {
		// Positions are 1-based like the account_N keys. Removing the last entry only lowers the
		// count, leaving its key outside the counted range, which loadAccountList then ignores.
		if (accountPos == accountCount) {
			clearLatestIfSame(accountPos);
		} else {
			// Shifts every later entry down one slot, e.g. with 3 accounts and position 1:
			// account_1←account_2, account_2←account_3, then account_3 is removed and the count
			// becomes 2.
			for (int i = accountPos; i < accountCount; i++) {
				// Checked before the slot is overwritten, while it still holds the account being
				// removed.
				if (i == accountPos) clearLatestIfSame(accountPos);
				preferences.remove("account_" + i);
				preferences.put("account_" + i,
						preferences.getString("account_" + (i + 1), ""));
			}
			preferences.remove("account_" + accountCount);
		}
		preferences.put("accountcount", --accountCount);
	}

	/**
	 * 初始化activity控件
	 */
	private void initViews() {
		logoView = (ImageView) findViewById(R.id.iv_login_yuanjian_logo);// 圆剑Logo
		setLogoImage(logoView);
		ipAddressEdit = (EditText) findViewById(R.id.et_login_ipaddress);
		accountLayout = (LinearLayout) findViewById(R.id.ll_login_account);
		accountEdit = (EditText) findViewById(R.id.et_login_account); // 账号输入框
		clearAccountButton = (ImageButton) findViewById(R.id.ib_login_clear_account);
		accountEdit.setOnFocusChangeListener(new LoginFocusChangeListener(this));
		accountEdit.addTextChangedListener(new AccountTextWatcher(this));
		passwordEdit = (EditText) findViewById(R.id.et_login_password); // 密码输入框
		clearPasswordButton = (ImageButton) findViewById(R.id.ib_login_clear_password);
		passwordEdit.setOnFocusChangeListener(new PasswordFocusChangeListener(
				this));
		passwordEdit.addTextChangedListener(new PasswordTextWatcher(this));
		showPasswordBox = (CheckBox) findViewById(R.id.cb_login_show_password);
		showPasswordBox
				.setOnCheckedChangeListener(new LoginPasswordToggleListener(
						this));
		dropdownView = (ImageView) findViewById(R.id.iv_login_dropdown_account);

		// Refills only when no account is held yet, and restores the latest credentials only if at
		// least one account was ever saved.
		if (TextUtils.isEmpty(account)) {
			accountCount = preferences.getInt("accountcount", 0);
			if (accountCount == 0) {
				accountEdit.setText("");
				passwordEdit.setText("");
			} else {
				accountEdit.setText(preferences.getString("lately_account", ""));
				// Places the cursor at the end of the restored text.
				accountEdit.setSelection(accountEdit.getText().toString()
						.trim().length());
				passwordEdit
						.setText(preferences.getString("lately_password", ""));
				passwordEdit.setSelection(passwordEdit.getText().toString()
						.trim().length());
				showClearButton(accountEdit, clearAccountButton);
			}
		}

		Button loginButton = (Button) findViewById(R.id.btn_login_logbutton);
		loginButton.setOnClickListener(new LoginClickListener(this));
		versionText = (TextView) findViewById(R.id.tv_version_name);
		versionText.setText("v" + ToolUtils.getVersionName(this));
	}

	private void setLogoImage(ImageView logoImage) {
		// Any other language type keeps the image set in the layout.
		if (ToolUtils.getLanguageType(this) == 1) {
			logoImage.setImageResource(R.drawable.yj_ee_logo);
		} else if (ToolUtils.getLanguageType(this) == 2) {
			logoImage.setImageResource(R.drawable.img_yuanjian_logo_eng);
		}
	}

	void setLoginListeners(LoginListeners listeners) {
		loginListeners = listeners;
	}

	/**
	 * Returns true when the account is not yet stored, so the caller must append it. If found at
	 * position i, later entries shift down and it is written to the last slot, making it the most
	 * recent, and false is returned; e.g. [a, b, c] with b gives [a, c, b]. It also refreshes
	 * accountCount, which the caller uses next.
	 */
	private boolean saveAccount(String account) {
		accountCount = preferences.getInt("accountcount", 0);
		if (accountCount != 0) {
			for (int i = 1; i <= accountCount; i++) {
				String acc = preferences.getString("account_" + i, "");
				if (account.equals(acc)) {
					for (int j = i; j < accountCount; j++) {
						preferences.remove("account_" + j);
						preferences.put("account_" + j,
								preferences.getString("account_" + (j + 1), ""));
					}
					preferences.put("account_" + accountCount, account);
					return false;
				}
			}
			return true;
		} else {
			return true;
		}
	}

	/**
	 * 启动登录流程
	 */
	final void startLogin() {
		// Collapses the server-address field and restarts the tap sequence before each attempt.
		logoTapCount = 0;
		ipAddressEdit.setVisibility(View.GONE);
		loginDialog = new LoginPDialogListener(this, this,
				getString(R.string.logining), timeoutCallback);
		// Host-name lookup blocks, so the address check runs off the UI thread and reports back
		// through loginHandler.
		new Thread(new HostCheckTask()).start(); // 开启后台线程检测服务器
	}

	/**
	 * Chooses the server address in this order: the typed IP field, the saved login_ip_addr, then
	 * a built-in default host.
	 */
	class HostCheckTask implements Runnable {

		@Override
		public void run() {
			String ipAddress = ipAddressEdit.getText().toString();
			if (TextUtils.isEmpty(ipAddress)) {
				serverIp = preferences.getString("login_ip_addr", "");
				if (TextUtils.isEmpty(serverIp)) {
					serverIp = "login.example";
				}
			} else {
				serverIp = ipAddress;
			}
			// Host names are resolved and the numeric address replaces serverIp; anything else
			// must pass as a literal IP.
			if (ToolUtils.checkIsHostName(serverIp)) {
				InetAddress address = null;
				try {
					address = InetAddress.getByName(serverIp);
				} catch (UnknownHostException e) {
					e.printStackTrace();
					loginHandler.sendEmptyMessage(-1); // 服务器域名无效
					return;
				}
				serverIp = address.getHostAddress();
			} else {
				if (!ToolUtils.checkIsIp(serverIp)) {
					loginHandler.sendEmptyMessage(-2); // IP地址无效
					return;
				}
			}
			loginHandler.sendEmptyMessage(0); // 服务器地址有效
		}

	}

	/**
	 * Drops the saved latest credentials when they belong to the account at accountPos, so
	 * initViews and autoLogin do not bring back a removed account.
	 */
	private void clearLatestIfSame(int accountPos) {
		String account = preferences.getString("account_" + accountPos, "");
		if (preferences.getString("lately_account", "").equals(account)) {
			preferences.remove("lately_account");
			preferences.remove("lately_password");
		}
	}

	/**
	 * 加入新的账号并把旧账号后移
	 * 
	 * @param account
	 * 
	 */
	private void pushAccount(String account) {
		// Used when the list is full: account_1, the oldest, is overwritten as the rest move down
		// one, and the new account takes the last slot; e.g. [a, b, c, d, e] plus f gives [b, c,
		// d, e, f].
		for (int i = 1; i < MAXACCOUNTCOUNT; i++) {
			preferences.remove("account_" + i);
			preferences.put("account_" + i,
					preferences.getString("account_" + (i + 1), ""));
		}
		preferences.put("account_" + MAXACCOUNTCOUNT, account);
		preferences.put("accountcount", MAXACCOUNTCOUNT);
	}

	/**
	 * 加载账号表
	 */
	private void loadAccountList() {
		// Cleared first so repeated onResume calls do not duplicate entries.
		accountList.clear();
		accountCount = preferences.getInt("accountcount", 0);
		if (accountCount > 0) {
			for (int i = 1; i <= accountCount; i++) {
				accountList.add(preferences.getString("account_" + i, ""));
			}
		}
	}

	/**
	 * 初始化PopupWindow下拉菜单
	 */
	private void initDropDown() {
		// 获取所需要弹出的宽度
		dropdownWidth = accountLayout.getWidth();
		dropdownView.setOnClickListener(new LoginKeyboardHideListener(this));
		createDropDownMenu();
	}

	/**
	 * 创建下来菜单
	 */
	@SuppressLint("InflateParams")
	private void createDropDownMenu() {
		View dropdownContent = getLayoutInflater().inflate(
				R.layout.drop_down_menu, null);
		ListView listView = (ListView) dropdownContent
				.findViewById(R.id.lv_dropDown);
		dropdownAdapter = new OptionsAdapter(this, dropdownHandler, accountList,
				true);
		listView.setAdapter(dropdownAdapter);
		// Width comes from the account row, height is fixed at 450 pixels, and the popup takes
		// focus so it captures touches while shown.
		dropdownPopup = new PopupWindow(dropdownContent, dropdownWidth, 450,
				true);
		dropdownPopup.setOutsideTouchable(true);
		// A background drawable together with outside-touchable lets touches outside the popup
		// dismiss it.
		dropdownPopup.setBackgroundDrawable(new BitmapDrawable());
	}

	final void dismissLoginDialog() {
		// Nulling the field makes repeated calls harmless no-ops.
		if (loginDialog != null) {
			loginDialog.dismissPD();
			loginDialog = null;
		}
	}

	public void autoLogin() {
		// Both flags default to true when the intent has no extras; with extras present, a missing
		// key reads as false and blocks auto login.
		boolean back = true;
		boolean zhuxiao = true;
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			back = bundle.getBoolean("back");
			zhuxiao = bundle.getBoolean("zhuxiao");
		}
		if (preferences.getBoolean("autologin", false)
				&& zhuxiao && back) {
			if (!ToolUtils.isNetworkAvailable(this)) {
				ToolUtils.showTip(this, R.string.network_exception);
				return;
			}
			account = preferences.getString("lately_account", "");
			password = preferences.getString("lately_password", "");
			passwordEdit.setText(password);
			accountEdit.setText(account);
			// The fields are filled even when a credential is empty, but login starts only with
			// both present.
			if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
				startLogin();
			}
		}
	}

	/** 清空密码 */
	public void clear_password(View view) {
		passwordEdit.setText("");
		clearPasswordButton.setVisibility(View.GONE);
	}

	/** 清空账号 */
	public void clear_username(View view) {
		accountEdit.setText("");
		clearAccountButton.setVisibility(View.GONE);
	}

	/**
	 * Tapping this logo cancels any tap sequence and hides the IP field.
	 */
	public void click_zentalix_logo(View v) {
		logoTapCount = 0;
		ipAddressEdit.setVisibility(View.GONE);
	}

	public void click_yuanjian_logo(View v) {
		// Taps 1 and 2 raise the counter to 1 and 2; tap 3 sees 2, shows the IP field and resets,
		// so three taps reveal it.
		if (logoTapCount >= 2) {
			logoTapCount = 0;
			ipAddressEdit.setVisibility(View.VISIBLE);
		} else {
			logoTapCount++;
		}
	}

	/**
	 * Expects returncode, Flag and JSON in the reply; any missing key throws JSONException before
	 * returncode is checked. Success needs returncode 0 and Flag 1; other Flag values show an
	 * account-disabled tip, and non-zero codes go to ToolUtils.getErrorInfo.
	 */
	public void getLoginResult(JSONObject json) throws JSONException {
		if (json == null) {
			throw new IllegalArgumentException("参数异常");
		}
		int returncode = json.getInt("returncode");
		int flag = json.getInt("Flag");
		JSONObject userInfo = json.getJSONObject("JSON");
		if (returncode == 0) {
			isLoginSuccess = false;
			// 返回flag为账号可用状态
			// 1表示用户可用
			if (flag == 1) {
				isLoginSuccess = true;
				ToolUtils.setAliasAndTags(this, account.toUpperCase());
				// New accounts are appended, or pushed in with the oldest dropped once
				// MAXACCOUNTCOUNT is reached; known accounts were already moved to the end by
				// saveAccount.
				if (saveAccount(account)) {
					if (accountCount + 1 > MAXACCOUNTCOUNT) {
						pushAccount(account);
					} else {
						preferences.put("accountcount", ++accountCount);
						preferences.put("account_" + accountCount, account);
					}

				}
				preferences.put("lately_account", account);
				preferences.put("lately_password", password);
				preferences.put("login_ip_addr", serverIp);
				Intent intent = new Intent(this, MainActivity.class);
				// The user info travels to MainActivity as the string extra "json".
				intent.putExtra("json", userInfo.toString());
				startActivity(intent);
			} else {
				// 账号不可用
				ToolUtils.showTip(this, R.string.account_disabled);
			}
		} else { // 登录失败
			ToolUtils.getErrorInfo(this, returncode);
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	/**
	 * Same bookkeeping as the success branch of getLoginResult, but MainActivity is opened without
	 * the user info extra.
	 */
	public void loginSuccess() {
		isLoginSuccess = true;
		ToolUtils.setAliasAndTags(this, account.toUpperCase());
		if (saveAccount(account)) {
			if (accountCount + 1 > MAXACCOUNTCOUNT) {
				pushAccount(account);
			} else {
				preferences.put("accountcount", ++accountCount);
				preferences.put("account_" + accountCount, account);
			}

		}
		preferences.put("lately_account", account);
		preferences.put("lately_password", password);
		preferences.put("login_ip_addr", serverIp);
		startActivity(new Intent(LoginActivity.this, MainActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		setContentView(R.layout.activity_login);
		preferences = new PreferencesHelper(this);
		initViews();
		Intent intent1 = new Intent(LoginActivity.this, MsgService.class);
		// Started here so the service runs apart from the bind and unbind in onStart and onStop.
		startService(intent1);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press stops MsgService and exits; the event is still passed on to super.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)
				&& (event.getAction() == KeyEvent.ACTION_DOWN)) {// 监控/拦截/屏蔽返回键
			Intent intent2 = new Intent(LoginActivity.this, MsgService.class);
			stopService(intent2);
			// 界面退出
			exitActivity();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		super.onResume();
		loadAccountList();
	}

	@Override
	public void onStart() {
		super.onStart();
		Intent intent2 = new Intent(LoginActivity.this, MsgService.class);
		bindService(intent2, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Pairs with the bind in onStart.
		unbindService(serviceConnection);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Only touches that reach the activity, not consumed by a child view, hide the soft
		// keyboard.
		if (event.getAction() == MotionEvent.ACTION_DOWN
				&& LoginActivity.this.getCurrentFocus() != null) {
			if (LoginActivity.this.getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(LoginActivity.this
						.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The account row has no width until laid out, so the dropdown is built on the first
		// window focus; initialized makes this a one-time step.
		while (!initialized) {
			initDropDown();
			initialized = true;
		}
	}

	// 判断是否显示清楚按钮
	public void showClearButton(EditText editText, ImageButton button) {
		int length = editText.getText().toString().trim().length();
		// Spaces alone count as empty, so the button stays hidden for them or when the field lacks
		// focus.
		if (length > 0 && editText.isFocused()) {
			button.setVisibility(View.VISIBLE);
		} else {
			button.setVisibility(View.GONE);
		}
	}

}
