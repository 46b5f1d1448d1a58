/*
 * Binds IseeActivity to MsgService: on connect it stores the service, registers the activity's
 * callback, then sends message 2 so the handler queries camera status.
 */
package com.tg.yj.enterprise.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tg.yj.enterprise.utils.MsgService;

class IseeServiceConnection implements ServiceConnection {
	final IseeActivity activity;
	IseeServiceConnection(final IseeActivity activity){
		this.activity = activity;
	}
	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		activity.msgService = ((MsgService.MyBinder) service).getService();
		activity.msgService.setCallback(activity.callback);
		// Sent last, once msgService and its callback are in place.
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.msgService.removeCallback(null);
	}

}
