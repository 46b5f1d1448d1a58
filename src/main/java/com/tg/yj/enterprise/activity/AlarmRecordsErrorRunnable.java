/*
 * Handles a failed alarm-record query on the fragment's handler: hides the progress, ends any
 * footer refresh in progress, then shows the message for the error code.
 */
package com.tg.yj.enterprise.activity;

import com.tg.yj.enterprise.utils.ToolUtils;

class AlarmRecordsErrorRunnable implements Runnable {
	final InfoFragmentMainCallback parentCallback;
	final int errorCode;
	AlarmRecordsErrorRunnable(final InfoFragmentMainCallback parentCallback, final int errorCode){
		this.parentCallback = parentCallback;
		this.errorCode = errorCode;
	}
	@Override
	public void run() {
		parentCallback.infoFragment.dismissProgress();
		if (parentCallback.infoFragment.refreshing) {
			// Cleared so that a later successful response does not also advance pageIndex.
			parentCallback.infoFragment.refreshing = false;
			parentCallback.infoFragment.refreshView.onFooterRefreshComplete();
		}
		ToolUtils.getErrorInfo(parentCallback.infoFragment.getActivity(), errorCode);
	}
}
