/*
 * Closes the login dialog and hands the response, which must be a JSONObject for the cast, to
 * getLoginResult; a JSONException from it is only printed.
 */
package com.tg.yj.enterprise.activity;

import org.json.JSONException;
import org.json.JSONObject;

class LoginSuccessRunnable implements Runnable{
	final LoginResultCallback callback;
	final Object response;
	LoginSuccessRunnable(final LoginResultCallback callback, final Object response){
		this.callback = callback;
		this.response = response;
	}
	@Override
	public void run() {
		try {
			callback.activity.dismissLoginDialog();
			callback.activity.getLoginResult((JSONObject) response);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
