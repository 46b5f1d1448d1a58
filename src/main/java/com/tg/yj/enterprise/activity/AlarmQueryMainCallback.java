/*
 * Receives MainCallback results for the alarm query screen. Alarm records, cloud storage replies
 * and error codes are each wrapped in a runnable and posted to the activity's handler, so the
 * dialog and result work runs on that handler's thread. The device tree, camera info and real play
 * callbacks do nothing here.
 */
package com.tg.yj.enterprise.activity;

import com.tg.yj.enterprise.callback.MainCallback;

import org.json.JSONObject;

class AlarmQueryMainCallback implements MainCallback {

	final AlarmQueryActivity activity;

	AlarmQueryMainCallback(AlarmQueryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGetDeviceTree(JSONObject jsonObject) {
		
	}

	@Override
	public void onGetCameraInfo(JSONObject jsonObject) {

	}

	@Override
	public void onStartRealPlaySuccess(JSONObject object) {

	}

	@Override
	public void onQueryAlarmRecordsSuccess(final JSONObject object) {
		activity.handler.post(new ShowAlarmRecordsRunnable(this, object));

	}
	
	@Override
	public void onCloudStorageQuery(final JSONObject object) {
		activity.handler.post(new CloudStorageRunnable(this, object));
	}

	@Override
	public void onError(int errorCode) {
		activity.handler.post(new ErrorToastRunnable(this, errorCode));
	}
	
}
