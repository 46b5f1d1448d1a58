/*
 * Checks the start time picked on the alarm query screen against now and the chosen end time. If
 * it passes, the time is written to startTimeButton, startDate and startTime.
 */
package com.tg.yj.enterprise.activity;

import com.tg.yj.enterprise.R;
import com.tg.yj.enterprise.utils.DatePickerUtils;
import com.tg.yj.enterprise.utils.ToolUtils;

import java.util.Date;

class StartTimeSetListener implements DatePickerUtils.OnDatetimeSetListener {

    final AlarmQueryActivity.TimePickerClickListener holder;

    StartTimeSetListener(AlarmQueryActivity.TimePickerClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onDatetimeSet(String time, Date date) {
        // A null date is dropped without a tip, so the previous start time stays.
        if (date != null) {
            // The checks apply only once an end is set; before that, any date is accepted, even a
            // future one.
            if (holder.activity.endDate != null) {
                if (date.compareTo(new Date()) <= 0) {
                    // The start must be strictly earlier: for example, a start of 10:00 with an
                    // end of 10:00 compares as 0 and shows start_less_end.
                    if (date.compareTo(holder.activity.endDate) < 0) {
                        holder.activity.startTimeButton.setText(time);
                        holder.activity.startDate = date;
                        holder.activity.startTime = time;
                    } else {
                        ToolUtils.showTip(holder.activity, R.string.start_less_end);
                    }
                } else {
                    ToolUtils.showTip(holder.activity, R.string.time_former_now);
                }
            } else {
                holder.activity.startTimeButton.setText(time);
                holder.activity.startDate = date;
                holder.activity.startTime = time;
            }
        }
    }
}
