/*
 * Handles one location fix for the address page: it restores the content view, stops location
 * updates and re-enables the relocate button. It then stores the fix on the bound shop and starts
 * a reverse geocode of that point.
 */
package com.dradevik.market.ui.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.dradevik.market.util.AppLog;

public class LocationReceiver implements BDLocationListener {

	final SettingAddressPage page;

	public LocationReceiver(SettingAddressPage page) {
		this.page = page;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		page.setGoneLayout(page.loadingView);
		page.setVisibleLayout(page.rootLayout);
		// 停止定位
		page.locationClient.stop();
		page.relocateButton.setEnabled(true);
		// Views and the button are restored before this check, so a null fix or a missing map
		// still leaves the page usable.
		if (location == null || page.mapView == null)
			return;
		page.bindShop.lat = location.getLatitude();
		page.bindShop.lng = location.getLongitude();
		AppLog.error("定位成功  lat " + page.bindShop.lat + "   lng "
				+ page.bindShop.lng);
		// 反向地理编码
		LatLng desPt = new LatLng(page.bindShop.lat, page.bindShop.lng);
		page.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(desPt));
	}

	@Override
	public void onReceivePoi(BDLocation location) {
	}
}
