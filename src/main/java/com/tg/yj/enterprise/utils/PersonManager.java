/*
 * Runs every SDK request on one daemon worker thread and posts its result back to the main thread.
 * Queries parse a JSON reply and route it by its "returncode": success goes to a reply function
 * that casts the bridge's current callback to the matching type, failure goes to onError. Commands
 * only pass their integer code to a progress listener or a RequestCallback. Because there is one
 * worker, a slow SDK call delays every request queued after it.
 */
package com.tg.yj.enterprise.utils;

import android.os.Handler;
import android.os.Looper;

import com.tg.yj.enterprise.callback.BaseCallback;
import com.tg.yj.enterprise.callback.LoginCallback;
import com.tg.yj.enterprise.callback.MainCallback;
import com.tg.yj.enterprise.callback.MsgBridge;
import com.tg.yj.sdk.request.AlarmNotifyRequest;
import com.tg.yj.sdk.request.BaseRequest;
import com.tg.yj.sdk.request.CloudVodFileRequest;
import com.tg.yj.sdk.request.GetCameraInfoRequest;
import com.tg.yj.sdk.request.GetDeviceTreeRequest;
import com.tg.yj.sdk.request.LoginRequest;
import com.tg.yj.sdk.request.PTZControlRequest;
import com.tg.yj.sdk.request.RealStreamRequest;
import com.tg.yj.sdk.request.SeekVodRequest;
import com.tg.yj.sdk.request.SnapshotRequest;
import com.tg.yj.sdk.request.StartRecordRequest;
import com.tg.yj.sdk.request.StartVodPlayRequest;
import com.tg.yj.sdk.request.StopCloudVodRequest;
import com.tg.yj.sdk.request.StopRealPlayRequest;
import com.tg.yj.sdk.request.StopVodPlayRequest;
import com.zentalix.yuanjian.family.Utils.TGClientSDK;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.IntSupplier;
import java.util.function.Supplier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 业务管理：每个请求在一个工作线程上交给TGClientSDK，结果在主线程上交给监听和当前回调
 * 
 * Requests run one after another, in the order they were sent.
 */
public class PersonManager {

	private static PersonManager personManager;

	/**
	 * A daemon thread does not keep the process alive on its own.
	 */
	private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
		Thread thread = new Thread(runnable, "PersonManager");
		thread.setDaemon(true);
		return thread;
	});
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private MsgBridge msgBridge;

	/**
	 * Gives a JSON reply to the callback it belongs to.
	 */
	private interface Reply {
		public void give(BaseCallback callback, JSONObject json);
	}

	public static synchronized PersonManager getPersonManager() {
		if (personManager == null) {
			personManager = new PersonManager();
		}
		return personManager;
	}

	/**
	 * MsgService hands over its bridge; replies go to the bridge's current callback.
	 */
	public void setMsgBridge(MsgBridge msgBridge) {
		this.msgBridge = msgBridge;
	}

	/**
	 * Runs a query whose reply is JSON with "returncode": the code goes to the listener, the reply
	 * to reply (code 0) or the callback's onError.
	 */
	private void query(final Supplier<String> call, final PDialogListener listener, final Reply reply) {
		// The SDK call runs on the worker; only the delivery step below runs on the main thread.
		worker.execute(() -> {
			JSONObject json;
			int code;
			try {
				json = new JSONObject(call.get());
				code = json.getInt("returncode");
			} catch (JSONException e) {
				json = null;
				// A reply that is not valid JSON, or has no "returncode", is reported as
				// DECIPHERING_FAIL with no JSON.
				code = ReturnCode.DECIPHERING_FAIL;
			}
			final JSONObject result = json;
			final int resultCode = code;
			mainHandler.post(() -> {
				if (listener != null) {
					// The listener hears the code before the callback, so its progress dialog
					// closes first.
					listener.onPostExecute(resultCode);
				}
				// The callback is read when the result arrives, not when the request was sent, so
				// it goes to whichever screen is registered then; with none it is dropped.
				BaseCallback callback = msgBridge == null ? null : msgBridge.getCallback();
				if (callback == null) {
					return;
				}
				if (resultCode == ReturnCode.SUCCESS) {
					reply.give(callback, result);
				} else {
					callback.onError(resultCode);
				}
			});
		});
	}

	/**
	 * Runs a command and gives its code to the listener.
	 */
	private void command(final IntSupplier call, final PDialogListener listener) {
		worker.execute(() -> {
			final int code = call.getAsInt();
			if (listener != null) {
				// Without a listener the code is not delivered anywhere.
				mainHandler.post(() -> listener.onPostExecute(code));
			}
		});
	}

	private void command(final IntSupplier call, final RequestCallback callback) {
		worker.execute(() -> {
			final int code = call.getAsInt();
			// The callback is called without a null check, so it must be given.
			mainHandler.post(() -> callback.setResult(code == ReturnCode.SUCCESS, code, null));
		});
	}

	/**
	 * The reply, success or not, reaches the login screen through its LoginCallback, which closes
	 * the dialog; the listener only gets its timeout (LoginPDialogListener takes a nonzero code as
	 * a success).
	 */
	public void doLogin(final LoginRequest request, PDialogListener listener) {
		query(() -> TGClientSDK.login(request), null, (callback, json) -> {
			// The logged-in flag is set only on a success code, before the login screen hears of
			// it.
			MsgService.isUserLogin = true;
			if (callback instanceof LoginCallback) {
				((LoginCallback) callback).onLoginSuccess(json);
			}
		});
	}

	public void doLogout(BaseRequest request, PDialogListener listener) {
		// The flag is cleared at once, before the logout call runs and whatever its result.
		MsgService.isUserLogin = false;
		command(() -> TGClientSDK.logout(), listener);
	}

	public void doGetCameraInfo(final GetCameraInfoRequest request, PDialogListener listener) {
		query(() -> TGClientSDK.getCameraInfo(request), listener, (callback, json) -> {
			if (callback instanceof MainCallback) {
				((MainCallback) callback).onGetCameraInfo(json);
			}
		});
	}

	public void doGetDeviceTreeNode(final GetDeviceTreeRequest request, PDialogListener listener) {
		query(() -> TGClientSDK.getDeviceTree(request), listener, (callback, json) -> {
			if (callback instanceof MainCallback) {
				((MainCallback) callback).onGetDeviceTree(json);
			}
		});
	}

	public void doGetAlarmList(final AlarmNotifyRequest request, PDialogListener listener) {
		query(() -> TGClientSDK.getAlarmList(request), listener, (callback, json) -> {
			// The account's latest reply is kept on the device; the alarm tab reads it back (getAlarmData).
			PreferencesHelper preferences = new PreferencesHelper(TgApplication.getContext());
			// The key is ALARM_RECORDS followed by the last logged-in account, so each account
			// keeps only its newest reply.
			preferences.put(PreferencesHelper.ALARM_RECORDS + preferences.getString(PreferencesHelper.LATELY_ACCOUNT), json.toString());
			if (callback instanceof MainCallback) {
				((MainCallback) callback).onQueryAlarmRecordsSuccess(json);
			}
		});
	}

	public void doSnapshot(final SnapshotRequest request, PDialogListener listener) {
		command(() -> TGClientSDK.snapshot(request), listener);
	}

	public void doSnapshot(final SnapshotRequest request, RequestCallback callback) {
		command(() -> TGClientSDK.snapshot(request), callback);
	}

	public void doStartRecord(final StartRecordRequest request, RequestCallback callback) {
		command(() -> TGClientSDK.startRecord(request), callback);
	}

	public void doStopRecord(final StartRecordRequest request, RequestCallback callback) {
		command(() -> TGClientSDK.stopRecord(), callback);
	}

	public void doSeekVod(final SeekVodRequest request, PDialogListener listener) {
		command(() -> TGClientSDK.seekVod(request), listener);
	}

	public void doStartPTZControl(final PTZControlRequest request, PDialogListener listener) {
		command(() -> TGClientSDK.ptzControl(request, true), listener);
	}

	public void doStopPTZControl(final PTZControlRequest request, PDialogListener listener) {
		command(() -> TGClientSDK.ptzControl(request, false), listener);
	}

	public void doPlayRealStream(final RealStreamRequest request, PDialogListener listener) {
		command(() -> TGClientSDK.startRealPlay(request), listener);
	}

	public void doStopRealStream(StopRealPlayRequest request, PDialogListener listener) {
		// The stops for live, playback and cloud playback all call the same SDK stopPlay.
		command(() -> TGClientSDK.stopPlay(), listener);
	}

	public void doStartVodPlay(final StartVodPlayRequest request, PDialogListener listener) {
		command(() -> TGClientSDK.startVodPlay(request), listener);
	}

	public void doStopVodPlay(StopVodPlayRequest request, PDialogListener listener) {
		command(() -> TGClientSDK.stopPlay(), listener);
	}

	public void doCloudVodFile(final CloudVodFileRequest request, PDialogListener listener) {
		command(() -> TGClientSDK.startCloudVod(request), listener);
	}

	public void doStopCloudVod(StopCloudVodRequest request, PDialogListener listener) {
		command(() -> TGClientSDK.stopPlay(), listener);
	}
}
