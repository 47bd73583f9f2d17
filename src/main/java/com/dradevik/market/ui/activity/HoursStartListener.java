package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.HoursInputListener;

class HoursStartListener implements HoursInputListener {

	final SettingHoursPage page;

	HoursStartListener(SettingHoursPage page) {
		this.page = page;
	}

	/**
	 * Entered text replaces whatever layoutOne currently shows.
	 */
	@Override
	public void onInput(String text) {
		page.layoutOne.setContentText(text);
	}
}
