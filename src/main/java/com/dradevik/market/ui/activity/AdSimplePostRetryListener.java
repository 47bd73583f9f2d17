/*
 * Retry handler that sends the page's headline-ad text again.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class AdSimplePostRetryListener implements OnRetryListener {

	final AdSimplePage page;
	
	AdSimplePostRetryListener(AdSimplePage page) {
		this.page = page;
	}

	@Override
	public void onRetry() {
		// Shows loading, then submits page.content as an ad when a user is set.
		page.setVisibleLayout(page.loadingView);
		page.setGoneLayout(page.rootLayout);
		page.loadingView.showLoading("加载中...");
		// With no user set, the loading state is shown but no request is made.
		if (page.user != null) {
			page.presenter.post(page.content, page.user);
		}
	}
}
