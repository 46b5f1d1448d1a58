/*
 * Shows a prompt dialog with a title, a message and confirm and cancel buttons. The setters only
 * store values, which showDialog reads when it builds the view, so they must be called first. The
 * buttons only run the listeners given to them; closing is left to the static dismiss.
 */
package com.tg.yj.enterprise.utils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tg.yj.enterprise.R;

public class ShowMessageDialogUtil {
	String title;
	String message;
	OnClickListener cancelListener;
	OnClickListener confirmListener;
	Context context;

	public ShowMessageDialogUtil(Context context) {
		this.context = context;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setCancelButtonListener(OnClickListener cancelListener) {
		this.cancelListener = cancelListener;
	}

	public void setConfirmButtonListener(OnClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}

	/**
	 * Replaced on each showDialog, so dismiss closes only the dialog shown most recently, from any
	 * class.
	 */
	public static Dialog dialog;

	public static void dismiss() {
		dialog.dismiss();
	}

	@SuppressLint("InflateParams")
	public void showDialog() {
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_prompt,null);
		TextView tv_title = (TextView) view.findViewById(R.id.dialog_tv_prompt_title);
		TextView tv_content = (TextView) view.findViewById(R.id.dialog_tv_prompt_content);
		Button btn_confirm = (Button) view.findViewById(R.id.dialog_btn_prompt_ensure);
		Button btn_cancel = (Button) view.findViewById(R.id.dialog_btn_prompt_cancel);
		tv_title.setText(title);
		tv_content.setText(message);
		btn_confirm.setOnClickListener(confirmListener);
		btn_cancel.setOnClickListener(cancelListener);
		dialog = new Dialog(context);
		// The title feature has to be requested before setContentView, as the Android Dialog API
		// requires.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		dialog.show();
	}
	

}
