/*
 * Menu item handler that closes the popup and shows a logout confirmation dialog. Its cancel
 * button is a LogoutCancelListener and its confirm button is a LogoutConfirmListener.
 */
package com.tg.yj.enterprise.activity;

import android.view.View;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.utils.ShowMessageDialogUtil;

class MainLogoutClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainLogoutClickListener (MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        mainActivity.popWindow.dismiss();
        ShowMessageDialogUtil dialog = new ShowMessageDialogUtil(mainActivity);
        dialog.setTitle(mainActivity.getString(R.string.logout));
        dialog.setMessage(mainActivity.getString(R.string.is_logout));
        dialog.setCancelButtonListener(new LogoutCancelListener(this));
        // Both buttons receive this listener, and the confirm side reaches mainActivity through
        // it.
        dialog.setConfirmButtonListener(new LogoutConfirmListener(this));
        dialog.showDialog();
    }
}
