/*
 * Keeps the account field's clear button in step with its text: after each finished edit it asks
 * the login screen to show or hide that button, and the other two callbacks do nothing.
 */
package com.tg.yj.enterprise.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 账号输入框内容变化时显示或隐藏清除按钮
 */
class AccountTextWatcher implements TextWatcher {
	private final LoginActivity loginActivity;

	AccountTextWatcher(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		loginActivity.showClearButton(loginActivity.accountEdit, loginActivity.clearAccountButton);
	}
}
