/*
 * Single hook fired on a login click, given the SDK LoginRequest and a PDialogListener.
 */
package com.tg.yj.enterprise.callback;

import com.tg.yj.enterprise.utils.PDialogListener;
import com.tg.yj.sdk.request.LoginRequest;

/**
 * 登录监听接口
 */
public interface LoginListeners {

	public void onLoginClick(LoginRequest request, PDialogListener listener);
}
