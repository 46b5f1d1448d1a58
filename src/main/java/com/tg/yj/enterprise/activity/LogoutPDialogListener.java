/*
 * Listener for the logout result that only logs the error code; unlike the login listener, it does
 * not call the base onPostExecute.
 */
package com.tg.yj.enterprise.activity;

import com.tg.yj.enterprise.utils.LogUtil;
import com.tg.yj.enterprise.utils.PDialogListener;

class LogoutPDialogListener extends PDialogListener {
    final LogoutConfirmListener confirmListener;

    LogoutPDialogListener(LogoutConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public void onPostExecute(int errorCode) {
        LogUtil.d("logout :" + errorCode);
    }
}
