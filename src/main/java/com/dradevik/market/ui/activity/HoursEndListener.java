package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.HoursInputListener;

class HoursEndListener implements HoursInputListener {

	final SettingHoursPage page;

	HoursEndListener(SettingHoursPage page) {
		this.page = page;
	}

	/**
	 * Entered text replaces whatever layoutThree currently shows.
	 */
	@Override
	public void onInput(String text) {
		page.layoutThree.setContentText(text);
	}
}
