package com.tg.yj.enterprise.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tg.yj.enterprise.utils.LogUtil;
import com.tg.yj.enterprise.utils.MsgService;

class LoginServiceConnection implements ServiceConnection {
    final LoginActivity loginActivity;

    LoginServiceConnection(LoginActivity loginactivity) {
        super();
        this.loginActivity = loginactivity;
    }

    @Override
    public void onServiceConnected(ComponentName componentname, IBinder ibinder) {
        // The binder is cast to MsgService.MyBinder, so only that service can be bound here. The
        // service is stored before the login callback is attached and before it becomes the
        // activity's login listeners.
        loginActivity.msgService = ((MsgService.MyBinder) ibinder).getService();
        loginActivity.msgService.setCallback(loginActivity.loginCallback);
        loginActivity.setLoginListeners(loginActivity.msgService);
        LogUtil.i("service connected");
    }

    @Override
    public void onServiceDisconnected(ComponentName componentname) {
        loginActivity.setLoginListeners(null);
        loginActivity.msgService.removeCallback(null);
    }
}
