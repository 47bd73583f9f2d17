/*
 * Clicking the map info window hides it through the page's map, and the click has no other effect.
 */
package com.dradevik.market.ui.activity;

import com.baidu.mapapi.map.InfoWindow;

class InfoWindowCloseListener implements InfoWindow.OnInfoWindowClickListener {

	final SettingBusinessScopePage page;

	InfoWindowCloseListener(SettingBusinessScopePage page) {
		this.page = page;
	}

	@Override
	public void onInfoWindowClick() {
		page.baiduMap.hideInfoWindow();
	}
}
