/*
 * Writes the picked end date into the page's end field as year/month/day without zero padding, the
 * same text format the begin-date listener uses.
 */
package com.dradevik.market.ui.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class AdSpecialEndDateListener implements DatePickerDialog.OnDateSetListener {

	final AdSpecialAddPage page;

	AdSpecialEndDateListener(AdSpecialAddPage page) {
		this.page = page;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// monthOfYear is zero-based, so 1 is added; e.g. 0 is written as 1.
		page.endTimeEdit.setText(year + "/" + (monthOfYear + 1) + "/"
				+ dayOfMonth);
	}
}
