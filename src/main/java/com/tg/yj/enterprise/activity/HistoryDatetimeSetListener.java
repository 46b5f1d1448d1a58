/*
 * Checks an end time picked on the history-video screen and, when it is accepted, shows it on the
 * end button and stores it both as a Date and as its text; a null date is ignored.
 */
package com.tg.yj.enterprise.activity;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.utils.DatePickerUtils;
import com.tg.yj.enterprise.utils.ToolUtils;

import java.util.Date;

/**
 * 历史录像
 * 
 * 选择时间控件添加回调函数
 * 
 * @param holder 
 * 				TimePickerClickListener
 */
class HistoryDatetimeSetListener implements DatePickerUtils.OnDatetimeSetListener {
	final HistoryVideoActivity.TimePickerClickListener holder;
	
	HistoryDatetimeSetListener(final HistoryVideoActivity.TimePickerClickListener holder){
		this.holder = holder;
	}
	@Override
	public void onDatetimeSet(String dateString, Date d) {

		if (d != null) {
			if (holder.activity.startDate != null) {
				// 结束时间需要大于开始时间,且小于当前时间
				Date now = new Date();
				// A time after now is rejected, but one equal to now is accepted; the end must be
				// strictly after the start, so picking the start time itself shows end_more_start.
				if (d.compareTo(now) <= 0) {
					if (d.compareTo(holder.activity.startDate) > 0) {
						holder.activity.endTimeButton.setText(dateString);
						holder.activity.endDate = d;
						holder.activity.endTimeText = dateString;
					} else {
						ToolUtils.showTip(holder.activity, R.string.end_more_start);
					}
				} else {
					ToolUtils.showTip(holder.activity, R.string.time_former_now);
				}
			} else {
				// 如果开始时间没设置,直接设置时间
				holder.activity.endTimeButton.setText(dateString);
				holder.activity.endDate = d;
				holder.activity.endTimeText = dateString;
			}
		}
	}
}
