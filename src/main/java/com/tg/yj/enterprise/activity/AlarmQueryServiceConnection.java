/*
 * Links AlarmQueryActivity to the bound MsgService. On connect it stores the service from
 * MsgService.MyBinder, registers the activity's mainCallback and caches the service's main action
 * listener. On disconnect it clears that listener and unregisters the callback.
 */
package com.tg.yj.enterprise.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.tg.yj.enterprise.utils.MsgService;

class AlarmQueryServiceConnection implements ServiceConnection {
	
	final AlarmQueryActivity activity;

	AlarmQueryServiceConnection(AlarmQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder binder) {
		activity.msgService = ((MsgService.MyBinder) binder).getService();
		activity.msgService.setCallback(activity.mainCallback);
		activity.mainListeners =activity.msgService.getMainActionListener();
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		activity.mainListeners = null;
		// Guarded because msgService may still be null when this runs.
		if (activity.msgService != null) {
			activity.msgService.setCallback(null);
		}
	}
}
