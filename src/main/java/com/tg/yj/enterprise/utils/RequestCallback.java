package com.tg.yj.enterprise.utils;

/**
 * Result of an SDK command (snapshot, recording), given on the main thread.
 */
public interface RequestCallback {

	/**
	 * success is true when code is ReturnCode.SUCCESS.
	 */
	public void setResult(boolean success, int code, String msg);
}
