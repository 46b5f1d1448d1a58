/*
 * Posted by AlarmQueryMainCallback on error: on the activity's handler it closes the progress
 * dialog and passes the error code to ToolUtils.getErrorInfo.
 */
package com.tg.yj.enterprise.activity;

import com.tg.yj.enterprise.utils.ToolUtils;

class ErrorToastRunnable implements Runnable {

	final AlarmQueryMainCallback callback;
	final int errorCode;

	ErrorToastRunnable(AlarmQueryMainCallback callback, int errorCode) {
		this.callback = callback;
		this.errorCode = errorCode;
	}

	@Override
	public void run() {
		callback.activity.dismissDialog();
		ToolUtils.getErrorInfo(callback.activity, this.errorCode);
	}
}
