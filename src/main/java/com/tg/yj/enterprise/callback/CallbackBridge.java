/*
 * Holds one replaceable BaseCallback and forwards onError to it, so setCallback must run first or
 * onError throws NullPointerException.
 */
package com.tg.yj.enterprise.callback;

/**
 * 回调桥接基类
 */
public abstract class CallbackBridge {
	protected BaseCallback callback;
	
	public BaseCallback getCallback() {
		return callback;
	}
	
	public void onError(int errorType) {
		this.callback.onError(errorType);
	}

	public void setCallback(BaseCallback callback) {
		this.callback = callback;
	}

}
