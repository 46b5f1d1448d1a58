/*
 * Handles LoginActivity's account dropdown and auto-login messages; cases 1 and 2 read their index
 * from the message's data Bundle.
 */
package com.tg.yj.enterprise.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler{
	
	final LoginActivity activity;
	LoginHandler(final LoginActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		Bundle bundle = msg.getData();
		switch (msg.what) {
		case 1:
			// 选中account后修改值
			int index = bundle.getInt("selectIndex");
			// 获取选中account
			CharSequence account = (CharSequence) activity.accountList.get(index);
			activity.accountEdit.setText(account);
			// 设置当前选中光标
			int cursor = activity.accountEdit.getText().toString().trim().length();
			activity.accountEdit.setSelection(cursor);
			activity.dropdownPopup.dismiss();
			break;
		case 2:
			// 删除对应的account位置的保存值
			int delIndex = bundle.getInt("deleteIndex");
			// Out-of-range indices change nothing, including a missing key, which reads as 0, when
			// the list is empty.
			if (delIndex >= 0 && activity.accountList.size() > delIndex) {
				activity.accountList.remove(delIndex);
				// removeAccountAt receives the index plus one, e.g. list entry 0 is passed as 1.
				activity.removeAccountAt(delIndex + 1);
				activity.dropdownAdapter.notifyDataSetChanged();
			}
			break;
		case 3:
			activity.dropdownPopup.showAsDropDown(activity.accountLayout, 0, 0);
			break;
		case 4:
			activity.autoLogin();
			break;
		default:
			break;
		}
	};
}
