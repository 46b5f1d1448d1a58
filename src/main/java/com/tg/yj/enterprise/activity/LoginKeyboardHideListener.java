/*
 * Click handler for the login screen. Once the screen is initialized, it hides the soft keyboard
 * and posts message 3 to the activity's dropdown handler 100 ms later.
 */
package com.tg.yj.enterprise.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class LoginKeyboardHideListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    LoginKeyboardHideListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        // Clicks before initialization are ignored, and nothing is posted.
        if (!loginActivity.initialized) {
            return;
        } else {
            InputMethodManager inputMethodManager = (InputMethodManager) loginActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(loginActivity.accountEdit.getWindowToken(), 0);
            // The message is delayed 100 ms, so it is handled after the hide request has been
            // issued.
            loginActivity.dropdownHandler.sendEmptyMessageDelayed(3, 100L);
            return;
        }
    }
}
