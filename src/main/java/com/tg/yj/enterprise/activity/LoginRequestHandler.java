/*
 * Handles the outcome of preparing the login server address. Codes -2 and -1 close the login
 * dialog and show an error tip. Code 0 builds a company-type login request from the activity's
 * stored server IP, account and password, then passes it to the registered login listeners with
 * the login dialog.
 */
package com.tg.yj.enterprise.activity;

import android.os.Handler;
import android.os.Message;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.utils.ToolUtils;
import com.tg.yj.sdk.request.LoginRequest;
import com.zentalix.yuanjian.family.Utils.TGClientSDK;

class LoginRequestHandler extends Handler {
    final LoginActivity loginActivity;

    LoginRequestHandler(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void handleMessage(Message message) {
        LoginRequest request = null;
        switch (message.what) {
            default:
                break;

            // -2 uses the IP-address error tip and -1 uses the domain error tip; both close the
            // dialog first.
            case -2:
                loginActivity.dismissLoginDialog();
                ToolUtils.showTip(loginActivity, R.string.family_erroripaddr);
                break;

            case -1:
                loginActivity.dismissLoginDialog();
                ToolUtils.showTip(loginActivity, R.string.family_errordomain);
                break;

            case 0:
                request = new LoginRequest();
                request.setServerIP(loginActivity.serverIp);
                // The port is fixed at 13000, and only the IP comes from the activity.
                request.setServerPort((short) 13000);
                request.setUser(loginActivity.account);
                request.setPwd(loginActivity.password);
                // The node ID is this device's unique ID from ToolUtils.
                request.setNodeID(ToolUtils.getUniqueId(loginActivity));
                request.setLoginType(TGClientSDK.TGLoginType.TGLOGIN_Company.getType());
                // loginListeners is null until the message service connects and again after it
                // disconnects; in that case the request is dropped and the login dialog stays
                // open.
                if (loginActivity.loginListeners != null) {
                    loginActivity.loginListeners.onLoginClick(request, loginActivity.loginDialog);
                }
                break;
        }
    }
}
