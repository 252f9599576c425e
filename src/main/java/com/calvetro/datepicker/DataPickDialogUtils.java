/*
 * Builds and shows a dialog with a date picker and an optional time picker, seeded from
 * initDateTime parsed with the caller's pattern. On OK, the picked values are formatted with that
 * same pattern and passed to the callback.
 */
package com.calvetro.datepicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期时间选择对话框，从给定的时间开始，确定时按给定格式回调
 */
public class DataPickDialogUtils {
	private Activity activity;
	private String initDateTime;
	/** 是否同时选择时间 */
	private boolean withTime;

	public DataPickDialogUtils(Activity activity, String initDateTime, boolean withTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
		this.withTime = withTime;
	}

	public AlertDialog dateTimePicKDialog(final ChangeTimeLisent lisent, final String pattern) {
		final SimpleDateFormat format = new SimpleDateFormat(pattern);
		final Calendar calendar = Calendar.getInstance();
		// A null or unparseable initDateTime leaves the calendar at the current time instead of
		// failing.
		try {
			calendar.setTime(format.parse(initDateTime));
		} catch (Exception e) {
			// 无法解析时从当前时间开始
		}
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		final DatePicker datePicker = new DatePicker(activity);
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), null);
		layout.addView(datePicker);
		// The time picker is always created, even when it is not shown, because the OK handler
		// reads its hour and minute. With withTime false, those stay at the initial hour and
		// minute.
		final TimePicker timePicker = new TimePicker(activity);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		if (withTime) {
			layout.addView(timePicker);
		}
		AlertDialog dialog = new AlertDialog.Builder(activity).setView(layout)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Seconds are forced to 0, and a pattern without time fields simply drops
						// the hour and minute.
						calendar.set(datePicker.getYear(), datePicker.getMonth(),
								datePicker.getDayOfMonth(), timePicker.getCurrentHour(),
								timePicker.getCurrentMinute(), 0);
						lisent.SurezTime(format.format(calendar.getTime()));
					}
				}).setNegativeButton(android.R.string.cancel, null).create();
		dialog.show();
		return dialog;
	}
}
