package com.tg.yj.enterprise.activity;

import android.view.View;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.utils.ShowMessageDialogUtil;

class MainLogoutClickListener implements View.OnClickListener {
    final MainActivity mainActivity;

    MainLogoutClickListener (MainActivity mainactivity) {
        super();
        this.mainActivity = mainactivity;
    }

    @Override
    public void onClick(View view) {
        // The menu popup closes first. Logout itself happens only in LogoutConfirmListener; cancel
        // just closes the dialog.
        mainActivity.popWindow.dismiss();
        ShowMessageDialogUtil showmessagedialogutil = new ShowMessageDialogUtil(mainActivity);
        showmessagedialogutil.setTitle(mainActivity.getString(R.string.logout));
        showmessagedialogutil.setMessage(mainActivity.getString(R.string.is_logout));
        showmessagedialogutil.setCancelButtonListener(new LogoutCancelListener(this));
        showmessagedialogutil.setConfirmButtonListener(new LogoutConfirmListener(this));
        showmessagedialogutil.showDialog();
    }
}
