/*
 * Click handler that takes a snapshot of the current video through the activity's player.
 */
package com.tg.yj.enterprise.activity;

import android.view.View;

class PlayVideoCaptureListener implements View.OnClickListener {
    final PlayVideoActivity playVideoActivity;

    PlayVideoCaptureListener (PlayVideoActivity playVideoActivity) {
        this.playVideoActivity = playVideoActivity;
    }

    @Override
    public void onClick(View view) {
        playVideoActivity.player.cutPicture();
    }
}
