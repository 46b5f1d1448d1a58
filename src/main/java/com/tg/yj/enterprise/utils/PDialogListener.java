package com.tg.yj.enterprise.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.os.Looper;

import com.tg.yj.enterprise.R;

/**
 * 请求结果监听，可带进度框
 * 
 * Built with an activity it shows a progress dialog with its text until dismissPD or the result;
 * with a TimeoutCallback that callback runs when no result came within TIMEOUT.
 */
public class PDialogListener {

	/**
	 * 超时时间(毫秒)
	 */
	public static final long TIMEOUT = 15000;

	private ProgressDialog dialog;
	private TimeoutCallback timeoutCallback;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable timeoutRunnable = new Runnable() {
		@Override
		public void run() {
			dismissPD();
			timeoutCallback.callback();
		}
	};

	/**
	 * 超时回调
	 */
	public interface TimeoutCallback {
		public void callback();
	}

	public PDialogListener() {
	}

	public PDialogListener(Activity activity) {
		this(activity, activity.getString(R.string.pd_loading), null);
	}

	public PDialogListener(Activity activity, String text, TimeoutCallback timeoutCallback) {
		this.timeoutCallback = timeoutCallback;
		dialog = ProgressDialog.show(activity, null, text);
		if (timeoutCallback != null) {
			handler.postDelayed(timeoutRunnable, TIMEOUT);
		}
	}

	/**
	 * Called on the main thread with the request's result code; the base closes the dialog.
	 */
	public void onPostExecute(int errorCode) {
		dismissPD();
	}

	/**
	 * Closes the dialog and cancels the timeout.
	 */
	public void dismissPD() {
		handler.removeCallbacks(timeoutRunnable);
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}
}
