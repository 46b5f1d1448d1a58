/*
 * Close button for playback; it first gets the last frame and then finishes the activity.
 */
package com.tg.yj.enterprise.activity;

import android.view.View;

class PlayVideoCloseListener implements View.OnClickListener {
    final PlayVideoActivity playVideoActivity;

    PlayVideoCloseListener(PlayVideoActivity playVideoActivity) {
        this.playVideoActivity = playVideoActivity;
    }

    @Override
    public void onClick(View view) {
        playVideoActivity.getLastFrame();
        playVideoActivity.finish();
    }
}
