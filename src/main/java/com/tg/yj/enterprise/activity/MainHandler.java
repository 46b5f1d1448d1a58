/*
 * Handles the messages that MainActivityCallback posts, each carrying a JSONObject. Message 1
 * gives the device tree to the camera fragment, 4 parses the camera list for the ES fragment, and
 * 6 has the main activity replace its fragment. Any other message is ignored.
 */
package com.tg.yj.enterprise.activity;

import android.os.Handler;
import android.os.Message;

import com.tg.yj.enterprise.utils.IPCListUtils;

import org.json.JSONObject;

class MainHandler extends Handler {
    final MainActivity mainActivity;

    MainHandler(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                break;

            case 1:
                // Message 1 expects a CameraFragment under tabTitles[0]; when none is found, the
                // tree is dropped.
                CameraFragment mainCameraFragment = (CameraFragment)mainActivity.getSupportFragmentManager().findFragmentByTag(mainActivity.tabTitles[0]);
                if (mainCameraFragment != null) {
                    mainCameraFragment.parseOrganizeJson((JSONObject) message.obj);
                }
                break;

            case 4:
                CameraESFragment cameraESFragment = (CameraESFragment)mainActivity.getSupportFragmentManager().findFragmentByTag(mainActivity.tabTitles[0]);
                // Message 4 expects a CameraESFragment under the same tag; when none is found, the
                // list is dropped.
                if (cameraESFragment != null) {
                    // The JSON is parsed into the shared IPC camera list, and the fragment's own
                    // handler is told about it.
                    IseeActivity.parseDemoListJson((JSONObject) message.obj, IPCListUtils.getCameraList(), cameraESFragment.handler);
                }
                break;

            case 6:
                mainActivity.replaceFragment((JSONObject) message.obj);
                break;

        }
    }
}
