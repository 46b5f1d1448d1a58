/*
 * On any focus change, gained or lost, updates the clear button for the account field through
 * showClearButton.
 */
package com.tg.yj.enterprise.activity;

import android.view.View;

class LoginFocusChangeListener implements View.OnFocusChangeListener {
	final LoginActivity activity;
	LoginFocusChangeListener(final LoginActivity activity){
		this.activity = activity;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		activity.showClearButton(activity.accountEdit, activity.clearAccountButton);
	}
}
