/*
 * Builds a dialog holding a date picker and a 24-hour time picker, both set from a given date or
 * from now. OK joins the two pickers into one minute-precise time and hands the listener both a
 * "yyyy-MM-dd HH:mm:ss" string and the Date; cancel does nothing. Each instance only holds the
 * activity used to inflate and show the dialog.
 */
package com.tg.yj.enterprise.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.tg.yj.enterprise.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间选择对话框
 */
public class DatePickerUtils {

	/** 选择结果："yyyy-MM-dd HH:mm:ss" 文本和对应的时间 */
	public interface OnDatetimeSetListener {
		void onDatetimeSet(String time, Date date);
	}

	private final Activity activity;

	private DatePickerUtils(Activity activity) {
		this.activity = activity;
	}

	public static DatePickerUtils getInstance(Activity activity) {
		return new DatePickerUtils(activity);
	}

	/**
	 * Shows the picker set to date (now when null); OK gives the listener the chosen minute
	 * (seconds 0).
	 */
	public void datetimePicker(Date date, String title, final OnDatetimeSetListener listener) {
		View view = activity.getLayoutInflater().inflate(R.layout.util_datetime_picker, null);
		final DatePicker datePicker = (DatePicker) view.findViewById(R.id.util_date_picker);
		final TimePicker timePicker = (TimePicker) view.findViewById(R.id.util_time_picker);
		Calendar cal = Calendar.getInstance();
		if (date != null) {
			cal.setTime(date);
		}
		// Calendar months and DatePicker months are both zero-based, so the month passes through
		// unchanged.
		datePicker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
		new AlertDialog.Builder(activity).setTitle(title).setView(view)
				.setPositiveButton(R.string.util_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// A fresh Calendar carries the current seconds and milliseconds, so both
						// are zeroed; picking 14:05 yields text ending in "14:05:00".
						Calendar chosen = Calendar.getInstance();
						chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
								timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
						chosen.set(Calendar.MILLISECOND, 0);
						Date d = chosen.getTime();
						// The string is formatted in the device's default time zone and locale,
						// the same ones the Calendar used.
						listener.onDatetimeSet(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(d), d);
					}
				}).setNegativeButton(R.string.util_cancel, null).show();
	}
}
