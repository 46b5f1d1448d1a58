package com.tg.yj.enterprise.view;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tg.yj.enterprise.R;

/**
 * Action bar laid over the top of the activity while list rows are checked: the checked count and
 * the buttons cancel, select all, select none and delete, each handed to the listener.
 */
public class ActionModePopupBar {

	public interface OnPopupModeActionListeners {
		void doCancel();

		void doDelete();

		void doSelectAll();

		void doSelectNone();
	}

	private final ViewGroup content;
	private final View barView;
	private final TextView countView;
	private final OnPopupModeActionListeners listener;

	public ActionModePopupBar(Activity activity, OnPopupModeActionListeners listener) {
		this.listener = listener;
		content = (ViewGroup) activity.findViewById(android.R.id.content);
		barView = LayoutInflater.from(activity).inflate(R.layout.view_action_bar_popup, content, false);
		countView = (TextView) barView.findViewById(R.id.view_action_bar_count);
		View.OnClickListener click = new BarClickListener();
		barView.findViewById(R.id.view_action_bar_cancel).setOnClickListener(click);
		barView.findViewById(R.id.view_action_bar_select_all).setOnClickListener(click);
		barView.findViewById(R.id.view_action_bar_select_none).setOnClickListener(click);
		barView.findViewById(R.id.view_action_bar_delete).setOnClickListener(click);
	}

	public void show() {
		if (!isShowing()) {
			content.addView(barView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		}
	}

	public boolean isShowing() {
		return barView.getParent() != null;
	}

	public void changeChecked(int count) {
		countView.setText(countView.getContext().getString(R.string.view_action_bar_count, count));
	}

	/** Closes the bar as cancel does: the listener clears the checks. */
	public void dismiss() {
		dismiss(false);
	}

	/**
	 * @param cleared true when nothing is checked any more, so the listener is not told to cancel
	 */
	public void dismiss(boolean cleared) {
		if (!cleared) {
			listener.doCancel();
		}
		content.removeView(barView);
	}

	private class BarClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.view_action_bar_cancel) {
				dismiss();
			} else if (id == R.id.view_action_bar_select_all) {
				listener.doSelectAll();
			} else if (id == R.id.view_action_bar_select_none) {
				listener.doSelectNone();
			} else {
				listener.doDelete();
			}
		}
	}
}
