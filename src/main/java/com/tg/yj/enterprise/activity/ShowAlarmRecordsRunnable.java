/*
 * Posted by AlarmQueryMainCallback when alarm records arrive: on the activity's handler it closes
 * the progress dialog, then hands the records JSON to returnResult.
 */
package com.tg.yj.enterprise.activity;

import org.json.JSONObject;

class ShowAlarmRecordsRunnable implements Runnable {
	
	final AlarmQueryMainCallback callback;
	final JSONObject records;
	
	ShowAlarmRecordsRunnable(AlarmQueryMainCallback callback, JSONObject records) {
		this.callback = callback;
		this.records = records;
	}

	@Override
	public void run() {
		callback.activity.dismissDialog();
		callback.activity.returnResult(records);
	}
}
