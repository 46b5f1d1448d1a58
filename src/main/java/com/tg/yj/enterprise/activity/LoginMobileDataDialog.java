/*
 * Confirmation dialog for logging in over mobile data. On confirm it repeats the login button's
 * empty-field check, records the current total byte count as a baseline, starts the login and
 * closes itself.
 */
package com.tg.yj.enterprise.activity;

import android.content.Context;
import android.text.TextUtils;

import com.tg.yj.enterprise.utils.ConfirmDialog;
import com.tg.yj.enterprise.utils.ToolUtils;

class LoginMobileDataDialog extends ConfirmDialog {
    LoginMobileDataDialog(LoginClickListener clickListener, Context context, String title, String message) {
        super(context, title, message);
        this.clickListener = clickListener;
    }

    @Override
    public void configmYes() {
        clickListener.loginActivity.account = clickListener.loginActivity.accountEdit.getText().toString().trim();
        clickListener.loginActivity.password = clickListener.loginActivity.passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(clickListener.loginActivity.account) || TextUtils.isEmpty(clickListener.loginActivity.password))
        {
            ToolUtils.showTip(clickListener.loginActivity, "account_or_password_null", false);
        } else {
            // beginTotalBytes is static and is set only on this mobile-data path, just before the
            // login starts.
            LoginActivity.beginTotalBytes = ToolUtils.getTotalBytes(clickListener.loginActivity);
            clickListener.loginActivity.startLogin();
        }
        // The dialog is dismissed on both the empty-field branch and the login branch.
        dismiss();
    }

    /**
     * The click listener that opened this dialog; the login activity is reached through it.
     */
    final LoginClickListener clickListener;
}
