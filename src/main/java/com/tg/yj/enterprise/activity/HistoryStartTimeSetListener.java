/*
 * Validates the start time picked on the history video screen and, when it is accepted, stores it
 * as the button text, startDate and startTimeText.
 */
package com.tg.yj.enterprise.activity;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.utils.DatePickerUtils;
import com.tg.yj.enterprise.utils.ToolUtils;

import java.util.Date;

class HistoryStartTimeSetListener implements DatePickerUtils.OnDatetimeSetListener {

	final HistoryVideoActivity.TimePickerClickListener holder;

	HistoryStartTimeSetListener(HistoryVideoActivity.TimePickerClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void onDatetimeSet(String time, Date date) {
		if (date != null) {
			// Rules apply only once an end is chosen: the start must not be after now and must be
			// strictly before endDate.
			if (holder.activity.endDate != null) {
				if (date.compareTo(new Date()) <= 0) {
					if (date.compareTo(holder.activity.endDate) < 0) {
						holder.activity.startTimeButton.setText(time);
						holder.activity.startDate = date;
						holder.activity.startTimeText = time;
					} else {
						// For example, a start equal to the end fails the < 0 test and shows
						// start_less_end.
						ToolUtils.showTip(holder.activity, R.string.start_less_end);
					}
				} else {
					ToolUtils.showTip(holder.activity, R.string.time_former_now);
				}
			} else {
				// With no end chosen yet, any date is taken, including a future one.
				holder.activity.startTimeButton.setText(time);
				holder.activity.startDate = date;
				holder.activity.startTimeText = time;
			}
		}
	}
}
