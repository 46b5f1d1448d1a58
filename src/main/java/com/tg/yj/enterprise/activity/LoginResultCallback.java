/*
 * Forwards login success and error results to LoginActivity's handler as LoginSuccessRunnable and
 * LoginErrorRunnable, so the dialog and result handling run on that handler's thread;
 * authorization results are ignored.
 */
package com.tg.yj.enterprise.activity;

import com.tg.yj.enterprise.callback.LoginCallback;

import org.json.JSONObject;

class LoginResultCallback implements LoginCallback {
	
	final LoginActivity activity;
	LoginResultCallback(final LoginActivity activity){
		this.activity = activity;
	}
	@Override
	public void onLoginSuccess(final Object response) {
		activity.loginHandler.post(new LoginSuccessRunnable(this, response));
	}

	@Override
	public void onError(final int errorCode) {		
		activity.loginHandler.post(new LoginErrorRunnable(this, errorCode));
	}
	
	@Override
	public void onAuthorSuccess(JSONObject result) {
	}
	
}
