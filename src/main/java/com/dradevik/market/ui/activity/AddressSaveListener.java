/*
 * On retry, sends the bound shop's longitude and latitude to the shop service for the current
 * user, and sends nothing without a user.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class AddressSaveListener implements OnRetryListener {

	final SettingAddressPage page;

	AddressSaveListener(SettingAddressPage page) {
		this.page = page;
	}

	@Override
	public void onRetry() {
		if (page.user != null) {
			page.shopService.setShopLocation(page.user, page.bindShop.lng,
					page.bindShop.lat);
		}
	}
}
