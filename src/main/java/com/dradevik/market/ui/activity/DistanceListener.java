/*
 * Shows the text picked in the single-select list in the page's distance text view.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnSingleSelectListener;

class DistanceListener implements OnSingleSelectListener {

	final SettingDistancePage page;

	DistanceListener(SettingDistancePage page) {
		this.page = page;
	}

	@Override
	public void onSelected(String text) {
		page.distanceText.setText(text);
	}
}
