/*
 * Click listener that starts playback on the history screen by calling doplay on the activity's
 * playerFragment.
 */
package com.tg.yj.enterprise.activity;

import android.view.View;

class HistoryVideoPlayListener implements View.OnClickListener {

	final HistoryVideoActivity activity;

	HistoryVideoPlayListener(HistoryVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.playerFragment.doplay();
	}
}
