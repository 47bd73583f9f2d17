/*
 * On retry, switches the page to its loading view, hides the content layout, and reloads the ad
 * through the presenter when a user is set.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class AdSimpleReloadListener implements OnRetryListener {

	final AdSimplePage page;
	
	AdSimpleReloadListener(AdSimplePage page) {
		this.page = page;
	}

	@Override
	public void onRetry() {
		page.setVisibleLayout(page.loadingView);
		page.setGoneLayout(page.rootLayout);
		page.loadingView.showLoading("重新加载中...");
		if (page.user != null) {
			page.presenter.loadAd(page.user);
		}
	}
}
