/*
 * Handles the login button, checking network state before anything else. Without Wi-Fi it hides
 * the keyboard and shows a confirmation dialog, and LoginMobileDataDialog then repeats the field
 * check and starts the login. On Wi-Fi it reads the trimmed account and password into the login
 * activity and starts the login when both are non-empty.
 */
package com.tg.yj.enterprise.activity;

import android.text.TextUtils;
import android.view.View;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.utils.ToolUtils;

class LoginClickListener implements View.OnClickListener {
    final LoginActivity loginActivity;

    LoginClickListener(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        // With no network at all, only a tip is shown and the fields are not read.
        if (!ToolUtils.isNetworkAvailable(loginActivity)) {
            ToolUtils.showTip(loginActivity, "family_networkconnent", false);
            return;
        }

        if (!ToolUtils.isWifiConnected(loginActivity)) {
            // Ask before logging in over mobile data
            ToolUtils.hideKeyBoard(loginActivity);
            (new LoginMobileDataDialog(this, loginActivity, loginActivity.getString(R.string.tip),
                loginActivity.getString(R.string.use_mobile_data))).show();
            return;
        } else {
            // Both fields are trimmed, so input made only of spaces counts as empty.
            loginActivity.account = loginActivity.accountEdit.getText().toString().trim();
            loginActivity.password = loginActivity.passwordEdit.getText().toString().trim();
            if (TextUtils.isEmpty(loginActivity.account) || TextUtils.isEmpty(loginActivity.password)) {
                ToolUtils.showTip(loginActivity, "account_or_password_null", false);
                return;
            } else {
                ToolUtils.hideKeyBoard(loginActivity);
                // startLogin follows the account and password stored just above, and
                // LoginRequestHandler later copies those same fields into the request.
                loginActivity.startLogin();
                return;
            }
        }
    }
}
