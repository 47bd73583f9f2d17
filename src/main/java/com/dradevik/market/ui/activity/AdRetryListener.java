/*
 * Retry handler that calls loadData on the activity's presenter, which requests the ad category
 * list again.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class AdRetryListener implements OnRetryListener {

	final AdActivity activity;

	AdRetryListener(AdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.presenter.loadData();
	}
}
