/*
 * Cancel button of the logout confirmation dialog; it only dismisses the dialog through the static
 * ShowMessageDialogUtil call.
 */
package com.tg.yj.enterprise.activity;

import android.view.View;

import com.tg.yj.enterprise.utils.ShowMessageDialogUtil;

class LogoutCancelListener implements View.OnClickListener {

    final MainLogoutClickListener logoutListener;

    LogoutCancelListener(MainLogoutClickListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    @Override
    public void onClick(View view) {
        ShowMessageDialogUtil.dismiss();
    }
}
