package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.HoursInputListener;

class HoursNoteListener implements HoursInputListener {

	final SettingHoursPage page;

	HoursNoteListener(SettingHoursPage page) {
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
