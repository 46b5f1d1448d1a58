/*
 * Click listener bound to an AccountManagementActivity; its onClick takes no action, so the clicks
 * it receives have no effect.
 */
package com.tg.yj.enterprise.activity;

import android.view.View;

class AccountManagementClickListener implements View.OnClickListener{
	final  AccountManagementActivity accountActivity;
	AccountManagementClickListener(  AccountManagementActivity accountActivity ){
		this.accountActivity = accountActivity;
	}
	@Override
	public void onClick(View v) {
	}
}
