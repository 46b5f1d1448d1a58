/*
 * Requests the next page of sub-nodes for the node on top of nodeStack when its total exceeds 20,
 * using pageCount + 1. Otherwise it only sends message 2 to the fragment's handler.
 */
package com.tg.yj.enterprise.activity;

import com.tg.yj.enterprise.model.DeviceNodeInfo;

class LoadSubNodeRunnable implements Runnable {
	
	final CameraFragment fragment;

	LoadSubNodeRunnable(CameraFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		DeviceNodeInfo info = fragment.nodeStack.peek();
		if (info.getTotal() > 20) {
			fragment.navDirection = 0;
			fragment.getSubNode(info.getParent(), fragment.pageCount + 1);
		} else {
			fragment.handler.sendEmptyMessage(2);
		}
	}

}
