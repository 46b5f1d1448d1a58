package com.tg.yj.enterprise.activity;

import com.tg.yj.enterprise.utils.LogUtil;
import com.tg.yj.enterprise.utils.PDialogListener;

class LogoutPDialogListener extends PDialogListener {
    final LogoutConfirmListener confirmListener;

    LogoutPDialogListener(LogoutConfirmListener logoutconfirmlistener) {
        super();
        this.confirmListener = logoutconfirmlistener;
    }

    @Override
    public void onPostExecute(int i) {
        // Only logs the logout result code; nothing in the UI reacts, and the base handler is not
        // called.
        LogUtil.d((new StringBuilder()).append("logout :").append(i).toString());
    }
}
