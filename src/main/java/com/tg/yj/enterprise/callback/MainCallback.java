/*
 * Five success hooks, each given a JSONObject, alongside the inherited integer onError.
 */
package com.tg.yj.enterprise.callback;

import org.json.JSONObject;

/**
 * 首页监听回调
 */
public interface MainCallback extends BaseCallback {

	public void onQueryAlarmRecordsSuccess(JSONObject json);
	
	public void onCloudStorageQuery(JSONObject json);
	
	public void onStartRealPlaySuccess(JSONObject json);

	public void onGetDeviceTree(JSONObject json);

	public void onGetCameraInfo(JSONObject json);
	
}
