/*
 * Opens the recorded-video history for the channel being played. It passes the node ID, channel ID
 * and display name as the extras node_id, channel_id and name.
 */
package com.tg.yj.enterprise.activity;

import android.content.Intent;
import android.view.View;

class PlayVideoHistoryListener implements View.OnClickListener {
    final PlayVideoActivity playVideoActivity;

    PlayVideoHistoryListener (PlayVideoActivity playVideoActivity) {
        this.playVideoActivity = playVideoActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(playVideoActivity, HistoryVideoActivity.class);
        intent.putExtra("node_id", playVideoActivity.nid);
        intent.putExtra("channel_id", playVideoActivity.cid);
        intent.putExtra("name", playVideoActivity.name);
        playVideoActivity.startActivity(intent);
    }
}
