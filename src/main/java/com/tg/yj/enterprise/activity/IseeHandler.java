/*
 * Handler for IseeActivity: message 1 redraws the camera list, 2 queries camera status, and 3 ends
 * the header refresh and drops any other queued 3 messages.
 */
package com.tg.yj.enterprise.activity;

import android.os.Handler;
import android.os.Message;

class IseeHandler extends Handler {
	final IseeActivity activity;
	IseeHandler(final IseeActivity activity){
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			activity.adapter.notifyDataSetChanged();
			break;
		case 2:
			activity.getCameraStatus();
			break;
		case 3:
			//刷新
			activity.refreshView.onHeaderRefreshComplete();
			removeMessages(3);
			break;
		}
	}
}
