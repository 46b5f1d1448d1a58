/*
 * Click listener that closes the history video screen by finishing HistoryVideoActivity.
 */
package com.tg.yj.enterprise.activity;

import android.view.View;

class HistoryVideoCloseListener implements View.OnClickListener {

	final HistoryVideoActivity activity;

	HistoryVideoCloseListener(HistoryVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
