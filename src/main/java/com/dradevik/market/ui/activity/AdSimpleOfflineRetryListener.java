/*
 * Holds the page it acts on and leaves the whole retry behaviour to that page.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class AdSimpleOfflineRetryListener implements OnRetryListener {

	final AdSimplePage page;
	
	AdSimpleOfflineRetryListener(AdSimplePage page) {
		this.page = page;
	}

	/**
	 * Retry here takes the ad offline instead of reloading anything.
	 */
	@Override
	public void onRetry() {
		page.takeOffline();
	}
}
