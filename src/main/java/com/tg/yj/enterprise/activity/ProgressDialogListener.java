/*
 * PDialogListener made for an AlarmQuerySearchListener. Its activity goes to the PDialogListener
 * constructor, and onPostExecute ignores the error code.
 */
package com.tg.yj.enterprise.activity;

import android.app.Activity;

import com.tg.yj.enterprise.utils.PDialogListener;

class ProgressDialogListener extends PDialogListener{

	final AlarmQuerySearchListener host;
	
	ProgressDialogListener(AlarmQuerySearchListener host, Activity activity) {
		super(activity);
		this.host = host;
	}

	@Override
	public void onPostExecute(int errorCode) {
		
	}

}
