package com.tg.yj.enterprise.activity;

import android.view.View;

class PlayVideoCloseListener implements View.OnClickListener {
    final PlayVideoActivity playVideoActivity;

    PlayVideoCloseListener(PlayVideoActivity playvideoactivity) {
        super();
        this.playVideoActivity = playvideoactivity;
    }

    @Override
    public void onClick(View view) {
        // getLastFrame runs before finish, so it happens before the activity is torn down.
        playVideoActivity.getLastFrame();
        playVideoActivity.finish();
    }
}
