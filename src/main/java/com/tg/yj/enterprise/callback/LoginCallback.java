package com.tg.yj.enterprise.callback;

import org.json.JSONObject;

/**
 * 登录回调接口
 */
public interface LoginCallback extends BaseCallback {

	/**
	 * 鉴权回调
	 */
	public void onAuthorSuccess(JSONObject json);
	
	/**
	 * 登录回调
	 */
	public void onLoginSuccess(Object msgObj);
	
}
