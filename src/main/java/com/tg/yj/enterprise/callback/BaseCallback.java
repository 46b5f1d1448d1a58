/*
 * Root callback with one error hook taking an integer code; the other callback interfaces extend
 * it.
 */
package com.tg.yj.enterprise.callback;

/**
 * 回调基类，包含onError()
 */
public interface BaseCallback {

	public void onError(int errorCode);
}
