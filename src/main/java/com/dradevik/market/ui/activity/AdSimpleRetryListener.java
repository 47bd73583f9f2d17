/*
 * On retry, reloads the ad through the page's presenter when a user is set, without switching any
 * views.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class AdSimpleRetryListener implements OnRetryListener {

	final AdSimplePage page;
	
	AdSimpleRetryListener(AdSimplePage page) {
		this.page = page;
	}

	@Override
	public void onRetry() {
		if (page.user != null) {
			page.presenter.loadAd(page.user);
		}
	}
}
