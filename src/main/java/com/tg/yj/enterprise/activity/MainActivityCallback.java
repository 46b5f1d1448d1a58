/*
 * Service callback for the main screen. It turns camera-info and device-tree replies into handler
 * messages, so MainHandler processes them on the main thread. Errors are only logged, and the
 * cloud-storage, alarm-record and real-play replies are ignored.
 */
package com.tg.yj.enterprise.activity;

import com.tg.yj.enterprise.callback.MainCallback;
import com.tg.yj.enterprise.utils.LogUtil;

import org.json.JSONObject;

class MainActivityCallback implements MainCallback {
    final MainActivity mainActivity;

    MainActivityCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onCloudStorageQuery(JSONObject json) {}

    @Override
    public void onError(int errorCode) {
        LogUtil.i("get error : " + errorCode);
    }

    @Override
    public void onGetCameraInfo(JSONObject json) {
        LogUtil.i("aaaaaaaaaa CameraInfoCallback json: " + json.toString());
        // The first camera-info reply after cameraStatusPending is set goes out as message 6,
        // which replaces the fragment. The flag is then cleared, so later replies go out as
        // message 4, the camera list.
        if (mainActivity.cameraStatusPending) {
            mainActivity.cameraStatusPending = false;
            mainActivity.handler.obtainMessage(6, json).sendToTarget();
        } else {
            mainActivity.handler.obtainMessage(4, json).sendToTarget();
        }
    }

    @Override
    public void onGetDeviceTree(JSONObject json) {
        // A device tree with no keys sends no message.
        if (json.length() == 0) {
            return;
        } else {
            LogUtil.i("aaaaaaaaaa onGetDeviceTree json: " + json.toString());
            mainActivity.handler.obtainMessage(1, json).sendToTarget();
            return;
        }
    }

    @Override
    public void onQueryAlarmRecordsSuccess(JSONObject json) {}

    @Override
    public void onStartRealPlaySuccess(JSONObject json) {}
}
