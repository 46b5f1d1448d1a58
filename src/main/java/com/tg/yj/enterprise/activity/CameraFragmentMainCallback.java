/*
 * MainCallback for CameraFragment that acts on only two events. A device tree reply goes to
 * parseOrganizeJson. An error dismisses the progress dialog and sends message 2 to the fragment's
 * handler. The other callbacks do nothing.
 */
package com.tg.yj.enterprise.activity;

import com.tg.yj.enterprise.callback.MainCallback;

import org.json.JSONObject;

class CameraFragmentMainCallback implements MainCallback {
	
	final CameraFragment fragment;

	CameraFragmentMainCallback( CameraFragment fragment) {
		this.fragment = fragment;
	}


	@Override
	public void onGetDeviceTree(JSONObject jsonObject) {
		fragment.parseOrganizeJson(jsonObject);
	}

	@Override
	public void onGetCameraInfo(JSONObject jsonObject) {

	}

	@Override
	public void onStartRealPlaySuccess(JSONObject object) {

	}

	@Override
	public void onQueryAlarmRecordsSuccess(JSONObject object) {

	}
	
	@Override
	public void onCloudStorageQuery(JSONObject object) {
		
	}

	@Override
	public void onError(int errorCode) {
		fragment.dialogListener.dismissPD();
		fragment.handler.sendEmptyMessage(2);
	}

}
