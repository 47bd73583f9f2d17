/*
 * Retry handler for the address page that reloads the shop binding through the page's shopService.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class AddressReloadListener implements OnRetryListener {

	final SettingAddressPage page;

	AddressReloadListener(SettingAddressPage page) {
		this.page = page;
	}

	/**
	 * Retry asks for the address again; nothing happens while no user is set.
	 */
	@Override
	public void onRetry() {
		if (page.user != null) {
			// The user is read from the page at retry time, not captured at construction.
			page.shopService.loadBindShop(page.user);
		}
	}
}
