/*
 * Click listener that makes its InfoFragment call requestTodayAlarms on every click.
 */
package com.tg.yj.enterprise.activity;

import android.view.View;

class InfoFragmentClickListener implements View.OnClickListener{
	final InfoFragment infoFragment;
	InfoFragmentClickListener(final InfoFragment fragment){
		this.infoFragment = fragment;
	}
	@Override
	public void onClick(View v) {
		infoFragment.requestTodayAlarms();
	}
}
