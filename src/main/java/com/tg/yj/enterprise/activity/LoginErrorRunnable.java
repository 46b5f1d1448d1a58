/*
 * Runs on the login handler after a failed login: closes the login dialog, then shows the message
 * for the error code.
 */
package com.tg.yj.enterprise.activity;

import com.tg.yj.enterprise.utils.ToolUtils;

class LoginErrorRunnable implements Runnable {
	final LoginResultCallback callback;
	final int errorCode;
	LoginErrorRunnable(final LoginResultCallback callback, final int errorCode){
		this.callback = callback;
		this.errorCode = errorCode;
	}
	@Override
	public void run() {
		callback.activity.dismissLoginDialog();		
		ToolUtils.getErrorInfo(callback.activity, errorCode);
	}

}
