package com.tg.yj.enterprise.activity;

import android.widget.Toast;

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
		// The error info lookup runs first; the toast then always shows the raw error code.
		ToolUtils.getErrorInfo(callback.activity, this.errorCode);
		Toast.makeText(callback.activity, "wwwwwwwwwww"+errorCode, Toast.LENGTH_SHORT).show();
	}
}
