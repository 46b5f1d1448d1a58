package com.tg.yj.enterprise.activity;

import android.os.Handler;
import android.os.Message;

class PlayVideoHandler extends Handler {
    final PlayVideoActivity playVideoActivity;

    PlayVideoHandler(PlayVideoActivity playvideoactivity) {
        super();
        this.playVideoActivity = playvideoactivity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 5:
                // Orientation 10 is ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, so the screen
                // follows the sensor in all four directions.
                playVideoActivity.setRequestedOrientation(10);
                break;
        }
    }
}
