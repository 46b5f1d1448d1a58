/*
 * Validates the end time picked for the alarm query and, if it is accepted, writes it to
 * endTimeButton, endDate and endTime.
 */
package com.tg.yj.enterprise.activity;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.utils.DatePickerUtils;
import com.tg.yj.enterprise.utils.ToolUtils;

import java.util.Date;

class EndTimeSetListener implements DatePickerUtils.OnDatetimeSetListener {

	final AlarmQueryActivity.TimePickerClickListener holder;
	EndTimeSetListener(AlarmQueryActivity.TimePickerClickListener holder) {
		this.holder = holder;
	}
	
	@Override
	public void onDatetimeSet(String time, Date date) {
		// A null date is ignored with no tip, so the previous end time stays.
		if (date != null) {
			if (holder.activity.startDate != null) {
				// With a start set, the end must be no later than now and strictly after the
				// start; for example, an end equal to the start shows end_more_start.
				if (date.compareTo(new Date()) <= 0) {
					if (date.compareTo(holder.activity.startDate) > 0) {
						holder.activity.endTimeButton.setText(time);
						holder.activity.endDate = date;
						holder.activity.endTime = time;
					} else {
						ToolUtils.showTip(holder.activity, R.string.end_more_start);
					}
				} else {
					ToolUtils.showTip(holder.activity, R.string.time_former_now);
				}
			} else {
				// With no start chosen yet, any date is accepted, including a future one.
				holder.activity.endTimeButton.setText(time);
				holder.activity.endDate = date;
				holder.activity.endTime = time;
			}
		}
	}
}
