/*
 * Retry action for a failed over-distance price update that resends the activity's
 * pendingOverDistancePrice, taking user, shopService and the price from the activity at the moment
 * retry fires.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class MoreOverDistancePriceRetryListener implements OnRetryListener {

	final SettingMoreActivity activity;

	MoreOverDistancePriceRetryListener(SettingMoreActivity activity) {
		this.activity = activity;
	}

	/**
	 * Sends the over-distance price again; skipped while no user is set.
	 */
	@Override
	public void onRetry() {
		if (activity.user != null) {
			activity.shopService.setOverDistancePrice(activity.user, activity.pendingOverDistancePrice);
		}
	}

  }
