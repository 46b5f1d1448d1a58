/*
 * Posted to the alarm query activity's handler when a cloud storage query reply arrives: it logs
 * the JSON, closes the progress dialog, then passes the reply to finishWithResult.
 */
package com.tg.yj.enterprise.activity;

import com.tg.yj.enterprise.utils.LogUtil;

import org.json.JSONObject;

class CloudStorageRunnable implements Runnable {

    final AlarmQueryMainCallback callback;
    final JSONObject response;

    CloudStorageRunnable(AlarmQueryMainCallback callback, JSONObject response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        LogUtil.i(response.toString());
        callback.activity.dismissDialog();
        callback.activity.finishWithResult(response);
    }
}
