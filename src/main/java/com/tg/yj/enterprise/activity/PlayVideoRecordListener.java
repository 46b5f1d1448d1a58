/*
 * Click handler that passes record presses straight to the activity's player.
 */
package com.tg.yj.enterprise.activity;

import android.view.View;

class PlayVideoRecordListener implements View.OnClickListener {
    final PlayVideoActivity playVideoActivity;

    PlayVideoRecordListener (PlayVideoActivity playVideoActivity) {
        this.playVideoActivity = playVideoActivity;
    }

    @Override
    public void onClick(View view) {
        playVideoActivity.player.recordVideo();
    }
}
