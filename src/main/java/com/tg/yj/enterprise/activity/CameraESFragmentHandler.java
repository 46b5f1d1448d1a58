/*
 * Handler for CameraESFragment that maps message codes to work: 1 redraws the camera list, 2
 * requests camera status, and 3 ends the header refresh.
 */
package com.tg.yj.enterprise.activity;

import android.os.Handler;
import android.os.Message;

class CameraESFragmentHandler extends Handler {
	
	final CameraESFragment fragment;

	CameraESFragmentHandler(CameraESFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.adapter.notifyDataSetChanged();
			break;
		case 2:
			fragment.getCameraStatus();
			break;
		case 3:
			fragment.refreshView.onHeaderRefreshComplete();
			// Drops any queued copies of message 3, so the header refresh is completed only once.
			this.removeMessages(3);
			break;

		default:
			break;
		}
	}

}
