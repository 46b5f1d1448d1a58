package com.tg.yj.enterprise.activity;

import com.tg.yj.enterprise.callback.MainCallback;
import com.tg.yj.enterprise.utils.LogUtil;

import org.json.JSONObject;

class MainActivityCallback implements MainCallback {
    final MainActivity mainActivity;

    MainActivityCallback(MainActivity mainactivity) {
        super();
        this.mainActivity = mainactivity;
    }

    @Override
    public void onCloudStorageQuery(JSONObject jsonobject) {}

    @Override
    public void onError(int i) {
        LogUtil.i((new StringBuilder()).append("get error : ").append(i).toString());
    }

    @Override
    public void onGetCameraInfo(JSONObject jsonobject) {
        LogUtil.i((new StringBuilder()).append("aaaaaaaaaa CameraInfoCallback json: ").append(jsonobject.toString()).toString());
        // cameraStatusPending is one-shot: the first camera info after it is set replaces the
        // fragment (message 6), and later ones only refresh status (message 4).
        if (mainActivity.cameraStatusPending) {
            mainActivity.cameraStatusPending = false;
            // The JSON goes through the handler, so fragment work runs on the handler's thread
            // rather than the callback's.
            mainActivity.handler.obtainMessage(6, jsonobject).sendToTarget();
        } else {
            mainActivity.handler.obtainMessage(4, jsonobject).sendToTarget();
        }
    }

    @Override
    public void onGetDeviceTree(JSONObject jsonobject) {
        // An empty device tree is dropped without logging or posting.
        if (jsonobject.length() == 0) {
            return;
        } else {
            LogUtil.i((new StringBuilder()).append("aaaaaaaaaa onGetDeviceTree json: ").append(jsonobject.toString()).toString());
            mainActivity.handler.obtainMessage(1, jsonobject).sendToTarget();
            return;
        }
    }

    @Override
    public void onQueryAlarmRecordsSuccess(JSONObject jsonobject) {}

    @Override
    public void onStartRealPlaySuccess(JSONObject jsonobject) {}
}
