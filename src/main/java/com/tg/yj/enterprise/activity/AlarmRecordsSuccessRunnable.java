/*
 * Handles a successful alarm-record query on the fragment's handler: hides the progress, passes a
 * non-empty result to handleAlarmResponse and ends the footer refresh in every branch.
 */
package com.tg.yj.enterprise.activity;

import org.json.JSONException;
import org.json.JSONObject;

class AlarmRecordsSuccessRunnable implements Runnable {
	final InfoFragmentMainCallback parentCallback;
	final JSONObject response;
	AlarmRecordsSuccessRunnable(final InfoFragmentMainCallback parentCallback, final JSONObject response){
		this.parentCallback = parentCallback;
		this.response = response;
	}
	@Override
	public void run() {
		parentCallback.infoFragment.dismissProgress();
		try {
			// A missing or zero total, or a JSONException while reading it, only ends the footer
			// refresh.
			if (!response.isNull("total") && response.getInt("total") > 0) {
				if (parentCallback.infoFragment.refreshing) {
					parentCallback.infoFragment.refreshing = false;
					// The page moves forward only when this response answered a footer load, e.g.
					// page 1 becomes 2.
					parentCallback.infoFragment.pageIndex += 1;
				}
				parentCallback.infoFragment.handleAlarmResponse(response);
				parentCallback.infoFragment.refreshView.onFooterRefreshComplete();
			}
			else{
				parentCallback.infoFragment.refreshView.onFooterRefreshComplete();
			}
		} catch (JSONException e) {
			parentCallback.infoFragment.refreshView.onFooterRefreshComplete();
		}
	}
}
