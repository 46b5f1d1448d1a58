/*
 * Binds the main activity to MsgService. On connect it stores the service and registers the main
 * callback. On disconnect it unregisters the callback and clears the reference.
 */
package com.tg.yj.enterprise.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tg.yj.enterprise.utils.LogUtil;
import com.tg.yj.enterprise.utils.MsgService;

class MainServiceConnection implements ServiceConnection {
    final MainActivity mainActivity;

    MainServiceConnection(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        LogUtil.i("aaaaaaaaaa  \u7ed1\u5b9a\u4fe1\u606f\u56de\u8c03");
        // The binder must be a MsgService.MyBinder, or this cast throws.
        mainActivity.msgService = ((MsgService.MyBinder) service).getService();
        mainActivity.msgService.setCallback(mainActivity.mainCallback);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        LogUtil.i("aaaaaaaaaa  \u89e3\u7ed1\u4fe1\u606f\u56de\u8c03");
        // The null check lets a disconnect pass even when no service was stored.
        if (mainActivity.msgService != null) {
            mainActivity.msgService.setCallback(null);
        }
        mainActivity.msgService = null;
    }
}
