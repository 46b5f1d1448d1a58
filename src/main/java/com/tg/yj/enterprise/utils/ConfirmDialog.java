/*
 * Shows a titled message with confirm and cancel buttons. Confirm calls the subclass's configmYes
 * and leaves the dialog open, so the subclass must dismiss it; cancel only dismisses.
 */
package com.tg.yj.enterprise.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.tg.yj.enterprise.R;

/**
 * 确认对话框：确定时调用 configmYes()，取消时关闭。
 */
public abstract class ConfirmDialog extends Dialog implements View.OnClickListener {

	public ConfirmDialog(Context context, String title, String message) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_prompt);
		((TextView) findViewById(R.id.dialog_tv_prompt_title)).setText(title);
		((TextView) findViewById(R.id.dialog_tv_prompt_content)).setText(message);
		findViewById(R.id.dialog_btn_prompt_ensure).setOnClickListener(this);
		findViewById(R.id.dialog_btn_prompt_cancel).setOnClickListener(this);
	}

	/** 确定 */
	public abstract void configmYes();

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.dialog_btn_prompt_ensure) {
			configmYes();
		} else {
			// Any click that is not the confirm button closes the dialog.
			dismiss();
		}
	}
}
