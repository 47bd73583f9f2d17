// Stand-in for the Baidu search SDK's ReverseGeoCodeResult: the location asked about, and the address
// from the market.address property ("province,city,district,street,streetNumber", blank by default).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
	public static class AddressComponent {
		public String province, city, district, street, streetNumber;
	}

	private final LatLng location;
	private final AddressComponent detail = new AddressComponent();

	ReverseGeoCodeResult(LatLng location) {
		this.location = location;
		String[] parts = (System.getProperty("market.address", "") + ",,,,").split(",", -1);
		detail.province = parts[0];
		detail.city = parts[1];
		detail.district = parts[2];
		detail.street = parts[3];
		detail.streetNumber = parts[4];
	}

	public String getAddress() {
		return detail.province + detail.city + detail.district + detail.street + detail.streetNumber;
	}

	public LatLng getLocation() {
		return location;
	}

	public AddressComponent getAddressDetail() {
		return detail;
	}
}
