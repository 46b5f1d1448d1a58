/*
 * On any focus change of the password field, gain or loss, asks the login activity to update that
 * field's clear button.
 */
package com.tg.yj.enterprise.activity;

import android.view.View;

class PasswordFocusChangeListener implements View.OnFocusChangeListener {

    final LoginActivity loginActivity;

    PasswordFocusChangeListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        loginActivity.showClearButton(loginActivity.passwordEdit, loginActivity.clearPasswordButton);
    }
}
