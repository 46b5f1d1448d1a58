/*
 * Shows an account screen titled with the account-management string, whose nickname label shows
 * the value saved under the "lately_account" preference, or an empty string when none is stored.
 * The back icon closes the screen, and taps on the account row go to a separate listener that is
 * given this activity.
 */
package com.tg.yj.enterprise.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.utils.PreferencesHelper;

public class AccountManagementActivity extends BaseActivity implements android.view.View.OnClickListener {
	private ImageView backIcon;
	private TextView nicknameText;
	private TextView titleText;
	private RelativeLayout accountLayout;
	private PreferencesHelper preferences;
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.iv_inner_title_left:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferences = new PreferencesHelper(this);
		setContentView(R.layout.activity_account_registration_activity);
		titleText = ((TextView) findViewById(R.id.tv_inner_title_center));
		titleText.setText(R.string.account_manage);
		this.backIcon = ((ImageView) findViewById(R.id.iv_inner_title_left));
		this.backIcon.setOnClickListener(this);
		this.accountLayout = ((RelativeLayout) findViewById(R.id.layout2));
		this.nicknameText = ((TextView) findViewById(R.id.nickname_tv));
		// The preference is read only here in onCreate, so a value saved later appears only once
		// the screen is created again.
		this.nicknameText.setText(this.preferences.getString("lately_account", ""));
		this.accountLayout.setOnClickListener(new AccountManagementClickListener(this));
	}
}
