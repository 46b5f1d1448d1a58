/*
 * PDialogListener built with the host activity for InfoFragment requests; its onPostExecute
 * ignores the status, so completion triggers no further handling here.
 */
package com.tg.yj.enterprise.activity;

import android.app.Activity;

import com.tg.yj.enterprise.utils.PDialogListener;

/**
 * 查询报警记录
 * 
 * @param infofragment
 *            InfoFragment
 */
class InfoFragmentDialogListener extends PDialogListener {
	final InfoFragment infoFragment;

	InfoFragmentDialogListener(final InfoFragment fragment, final Activity activity){
		super(activity);
		this.infoFragment = fragment;
	}
	@Override
	public void onPostExecute(int status) {
		return;
	}

}
