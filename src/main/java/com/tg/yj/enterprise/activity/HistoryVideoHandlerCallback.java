/*
 * Handler.Callback for HistoryVideoActivity that returns true for every message, so the Handler's
 * own handleMessage is skipped.
 */
package com.tg.yj.enterprise.activity;

import android.os.Handler;
import android.os.Message;

class HistoryVideoHandlerCallback implements Handler.Callback {

	final HistoryVideoActivity activity;

	HistoryVideoHandlerCallback(HistoryVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean handleMessage(Message msg) {

		return true;
	}

}
