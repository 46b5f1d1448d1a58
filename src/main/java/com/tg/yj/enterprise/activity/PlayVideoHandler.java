/*
 * Handler for the playback screen that acts only on message 5, which lets the screen turn with the
 * device sensor; any other message is ignored.
 */
package com.tg.yj.enterprise.activity;

import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

class PlayVideoHandler extends Handler {
    final PlayVideoActivity playVideoActivity;

    PlayVideoHandler(PlayVideoActivity playVideoActivity) {
        this.playVideoActivity = playVideoActivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 5:
                // The screen follows the sensor in all four directions.
                playVideoActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
                break;
        }
    }
}
