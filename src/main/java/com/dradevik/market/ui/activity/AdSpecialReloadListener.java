/*
 * On retry, resets the list's page counter to 1 and requests that first page of 10 ads for the
 * current user.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class AdSpecialReloadListener implements OnRetryListener {

	final AdSpecialListPage page;

	AdSpecialReloadListener(AdSpecialListPage page) {
		this.page = page;
	}

	@Override
	public void onRetry() {
		page.page = 1;
		page.adRequester.requestAdList(page.page, 10, page.user);
	}
}
