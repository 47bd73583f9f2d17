/*
 * On selection, writes the chosen text into the page's second layout as that layout's content
 * text.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnSingleSelectListener;

class HoursRangeListener implements OnSingleSelectListener {

	final SettingHoursPage page;

	HoursRangeListener(SettingHoursPage page) {
		this.page = page;
	}

	@Override
	public void onSelected(String text) {
		page.layoutTwo.setContentText(text);
	}
}
