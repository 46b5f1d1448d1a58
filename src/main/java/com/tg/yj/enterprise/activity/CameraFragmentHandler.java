/*
 * Handler for CameraFragment: message 1 updates the device tree using arg1, message 2 ends the
 * footer refresh, and other codes are ignored.
 */
package com.tg.yj.enterprise.activity;

import android.os.Handler;
import android.os.Message;

class CameraFragmentHandler extends Handler {
	
	final CameraFragment fragment;
	CameraFragmentHandler(  CameraFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			fragment.updateDeviceTree(msg.arg1);
			break;
		case 2:
			fragment.refreshView.onFooterRefreshComplete();
			break;
		default:
			break;
		}
	}

}
