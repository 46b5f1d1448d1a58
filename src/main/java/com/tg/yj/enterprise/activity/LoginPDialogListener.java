/*
 * Progress-dialog listener for login. It runs the base class's post-execute handling and then
 * calls loginSuccess on the activity for any nonzero error code; a code of zero does nothing more.
 */
package com.tg.yj.enterprise.activity;

import android.app.Activity;

import com.tg.yj.enterprise.utils.PDialogListener;

class LoginPDialogListener extends PDialogListener {
    final LoginActivity loginActivity;

    LoginPDialogListener(LoginActivity loginActivity, Activity activity, String text, PDialogListener.TimeoutCallback timeoutCallback) {
        super(activity, text, timeoutCallback);
        this.loginActivity = loginActivity;
    }

    @Override
    public void onPostExecute(int errorCode) {
        // The base handling runs first and finishes before loginSuccess is called.
        super.onPostExecute(errorCode);
        if (errorCode != 0) {
            loginActivity.loginSuccess();
        }
    }
}
