/*
 * PDialogListener for PlayVideoActivity whose onPostExecute ignores the result it receives.
 */
package com.tg.yj.enterprise.activity;

import com.tg.yj.enterprise.utils.PDialogListener;

class PlayVideoDialogListener extends PDialogListener{

	final PlayVideoActivity activity;
	PlayVideoDialogListener(PlayVideoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPostExecute(int result) {
		
	}

}
