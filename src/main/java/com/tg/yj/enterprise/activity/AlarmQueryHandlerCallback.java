/*
 * Handler.Callback tied to an AlarmQueryActivity whose handleMessage returns true for every
 * message, marking it handled without acting on it.
 */
package com.tg.yj.enterprise.activity;

import android.os.Handler;
import android.os.Message;

class AlarmQueryHandlerCallback implements Handler.Callback {
	
	final AlarmQueryActivity activity;

	AlarmQueryHandlerCallback(AlarmQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {
		
		return true;
	}
	
}
