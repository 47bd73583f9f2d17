/*
 * Writes the picked begin date into the page's begin field as year/month/day.
 */
package com.dradevik.market.ui.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class AdSpecialBeginDateListener implements DatePickerDialog.OnDateSetListener {

	final AdSpecialAddPage page;

	AdSpecialBeginDateListener(AdSpecialAddPage page) {
		this.page = page;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The month is zero-based, so 1 is added; monthOfYear 0 with day 5 ends the text in
		// "/1/5", with no zero padding.
		page.beginTimeEdit.setText(year + "/" + (monthOfYear + 1) + "/"
				+ dayOfMonth);
	}
}
