package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.HoursInputListener;

class HoursRangeListener implements HoursInputListener {

	final SettingHoursPage page;

	HoursRangeListener(SettingHoursPage page) {
		this.page = page;
	}

	/**
	 * Entered text replaces whatever layoutTwo currently shows.
	 */
	@Override
	public void onInput(String text) {
		page.layoutTwo.setContentText(text);
	}
}
