/*
 * Click listener that closes the IseeActivity it was built with by calling finish.
 */
package com.tg.yj.enterprise.activity;

import android.view.View;

class IseeBackClickListener implements View.OnClickListener {
	final IseeActivity activity;
	IseeBackClickListener(final IseeActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
