package com.tg.yj.enterprise.activity;

import android.app.Activity;

import com.tg.yj.enterprise.utils.PDialogListener;

class LoginPDialogListener extends PDialogListener {
    final LoginActivity loginActivity;

    LoginPDialogListener(LoginActivity loginactivity, Activity activity, String s, PDialogListener.TimeoutCallback timeoutcallback) {
        super(activity, s, timeoutcallback);
        this.loginActivity = loginactivity;
    }

    @Override
    public void onPostExecute(int i) {
        // Base handling runs first; a nonzero result counts as success, and zero calls nothing
        // further here.
        super.onPostExecute(i);
        if (i != 0) {
            loginActivity.loginSuccess();
        }
    }
}
