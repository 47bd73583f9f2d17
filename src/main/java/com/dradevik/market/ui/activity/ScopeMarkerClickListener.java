/*
 * Map marker click handler: a click on the shop marker opens the address window at the marker's
 * position when an address is known.
 */
package com.dradevik.market.ui.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.dradevik.market.util.StringUtils;

class ScopeMarkerClickListener implements BaiduMap.OnMarkerClickListener {

	final SettingBusinessScopePage page;

	ScopeMarkerClickListener(SettingBusinessScopePage page) {
		this.page = page;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (marker == page.shopMarker) {
			if (StringUtils.isNullOrEmpty(page.address)) {
				// Without an address, the click is reported as not handled.
				return false;
			}
			LatLng ll = marker.getPosition();
			page.showAddressWindow(ll);
		}
		return true;
	}
}
