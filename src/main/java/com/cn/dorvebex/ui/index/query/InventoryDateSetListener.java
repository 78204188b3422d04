/*
 * Receives the date chosen in a DatePickerDialog and stores it as either the start or the end date
 * of the inventory screen. The id of the view that opened the picker decides which, and the date
 * is then shown as year年month月day日.
 */
package com.cn.dorvebex.ui.index.query;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;

final class InventoryDateSetListener implements DatePickerDialog.OnDateSetListener {
	final DetailInventoryActivity activity;
	private final View v;

	InventoryDateSetListener(DetailInventoryActivity activity, View v) {
		this.activity = activity;
		this.v = v;
	}

	@Override
	public final void onDateSet(DatePicker dp, int year, int month, int day) {
		// Id 1 fills the start fields and id 2 the end fields; any other id changes nothing.
		switch (v.getId()) {
		case 1:
			activity.startYear = year;
			activity.startDay = day;
			activity.startMonth = month;
			// The picker's month is zero-based, so month 0 is shown as 1月 while the stored value
			// stays 0.
			activity.startDateEdit
					.setText(new StringBuilder(String
							.valueOf(String.valueOf(activity.startYear)))
							.append("年")
							.append(String.valueOf(activity.startMonth + 1))
							.append("月")
							.append(String.valueOf(activity.startDay))
							.append("日").toString());
			break;
		case 2:
			activity.endYear = year;
			activity.endDay = day;
			activity.endMonth = month;
			activity.endDateEdit.setText(new StringBuilder(String
					.valueOf(String.valueOf(activity.endYear))).append("年")
					.append(String.valueOf(activity.endMonth + 1)).append("月")
					.append(String.valueOf(activity.endDay)).append("日")
					.toString());
			break;
		}
	}
}
