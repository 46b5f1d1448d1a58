package com.tg.yj.enterprise.utils;

import android.util.Log;

/**
 * 全局异常处理：记录未捕获的异常及其堆栈，再交给之前的默认处理器（系统的处理器结束进程）。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private final Thread.UncaughtExceptionHandler defaultHandler;

	public CrashHandler() {
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		// Every screen installs a new one; keep the handler that was there before the first, so the
		// exception is logged and handed on once.
		defaultHandler = current instanceof CrashHandler ? ((CrashHandler) current).defaultHandler : current;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e(LogUtil.TAG, "uncaught exception in thread " + thread.getName(), ex);
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
