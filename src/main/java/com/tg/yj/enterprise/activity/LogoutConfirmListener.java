/*
 * Confirm button of the logout dialog. It closes the dialog, clears the static login flag and
 * starts a logout whose result is only logged. It then logs out through the activity manager.
 */
package com.tg.yj.enterprise.activity;

import android.view.View;

import com.tg.yj.enterprise.utils.ActivityManager;
import com.tg.yj.enterprise.utils.PersonManager;
import com.tg.yj.enterprise.utils.ShowMessageDialogUtil;

class LogoutConfirmListener implements View.OnClickListener {
    final MainLogoutClickListener logoutListener;

    LogoutConfirmListener (MainLogoutClickListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    @Override
    public void onClick(View view) {
        ShowMessageDialogUtil.dismiss();
        LoginActivity.isLoginSuccess = false;
        PersonManager.getPersonManager().doLogout(null, new LogoutPDialogListener(this));
        // This runs straight after doLogout is called, without waiting for LogoutPDialogListener
        // to get the result.
        ActivityManager.getActivityManager(logoutListener.mainActivity).logout();
    }
}
