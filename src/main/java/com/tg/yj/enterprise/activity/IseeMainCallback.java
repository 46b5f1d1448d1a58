package com.tg.yj.enterprise.activity;

import com.tg.yj.enterprise.callback.MainCallback;
import com.tg.yj.enterprise.utils.IPCListUtils;
import com.tg.yj.enterprise.utils.LogUtil;

import org.json.JSONObject;

/**
 * Errors are only logged with their code. Camera-info results are merged into the camera list;
 * every other result is ignored.
 */
class IseeMainCallback implements MainCallback {
	final IseeActivity activity;
	IseeMainCallback(final IseeActivity activity){
		this.activity = activity;
	}

	@Override
	public void onError(int errorCode) {
		LogUtil.i("get camera info error : " + errorCode);
	}

	@Override
	public void onCloudStorageQuery(JSONObject result) {
		
	}

	@Override
	public void onGetCameraInfo(JSONObject result) {
		IseeActivity.parseDemoListJson(result, IPCListUtils.getCameraList(), activity.handler);
	}

	@Override
	public void onGetDeviceTree(JSONObject result) {
		
	}

	@Override
	public void onQueryAlarmRecordsSuccess(JSONObject result) {
		
	}

	@Override
	public void onStartRealPlaySuccess(JSONObject result) {
		
	}
}
