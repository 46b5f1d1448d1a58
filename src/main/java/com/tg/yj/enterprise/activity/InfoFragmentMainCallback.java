/*
 * Receives MainCallback results for InfoFragment and acts only on alarm-record success and on
 * errors, posting each to the fragment's handler as a Runnable; the other results are ignored.
 */
package com.tg.yj.enterprise.activity;

import com.tg.yj.enterprise.callback.MainCallback;

import org.json.JSONObject;

/**
 * 查询报警记录
 * 
 * 添加MainCallback处理查询成功或失败
 * 
 * @param infofragment
 *            InfoFragment
 */
class InfoFragmentMainCallback implements MainCallback {
	final InfoFragment infoFragment;
	
	InfoFragmentMainCallback(final InfoFragment fragment){
		this.infoFragment = fragment;
	}
	@Override
	public void onCloudStorageQuery(JSONObject result) {
		return;
	}

	@Override
	public void onError(final int errorCode) {
		// Posting, rather than handling the error here, runs the progress and view updates on the
		// looper thread of infoFragment.handler.
		infoFragment.handler.post(new AlarmRecordsErrorRunnable(this, errorCode));
		return;
	}

	@Override
	public void onGetCameraInfo(JSONObject result) {
		return;
	}

	@Override
	public void onGetDeviceTree(JSONObject result) {
		return;
	}

	@Override
	public void onQueryAlarmRecordsSuccess(final JSONObject result) {
		infoFragment.handler.post(new AlarmRecordsSuccessRunnable(this, result));
		return;
	}

	@Override
	public void onStartRealPlaySuccess(JSONObject result) {
		return;
	}

}
