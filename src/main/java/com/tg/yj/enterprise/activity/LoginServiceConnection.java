package com.tg.yj.enterprise.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tg.yj.enterprise.utils.LogUtil;
import com.tg.yj.enterprise.utils.MsgService;

class LoginServiceConnection implements ServiceConnection {
    final LoginActivity loginActivity;

    LoginServiceConnection(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast to MsgService.MyBinder, so only that service can be bound here. The
        // service is stored before the login callback is attached and before it becomes the
        // activity's login listeners.
        loginActivity.msgService = ((MsgService.MyBinder) service).getService();
        loginActivity.msgService.setCallback(loginActivity.loginCallback);
        loginActivity.setLoginListeners(loginActivity.msgService);
        LogUtil.i("service connected");
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        loginActivity.setLoginListeners(null);
        loginActivity.msgService.removeCallback(null);
    }
}
