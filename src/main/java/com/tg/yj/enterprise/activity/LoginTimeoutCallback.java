/*
 * Timeout callback for the login progress dialog. It marks the user as logged out in MsgService
 * and asks PersonManager to log out with neither a request nor a listener.
 */
package com.tg.yj.enterprise.activity;

import com.tg.yj.enterprise.utils.MsgService;
import com.tg.yj.enterprise.utils.PDialogListener;
import com.tg.yj.enterprise.utils.PersonManager;

class LoginTimeoutCallback implements PDialogListener.TimeoutCallback {
    final LoginActivity loginActivity;

    LoginTimeoutCallback(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void callback() {
        // The static flag is cleared before the logout call is made.
        MsgService.isUserLogin = false;
        PersonManager.getPersonManager().doLogout(null, null);
    }
}
