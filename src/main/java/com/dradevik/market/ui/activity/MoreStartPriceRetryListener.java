/*
 * Retry action for a failed minimum-order update that resends the activity's pendingStartPrice,
 * taking the user and price from the activity when retry fires rather than at construction.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class MoreStartPriceRetryListener implements OnRetryListener {

	final SettingMoreActivity activity;

	MoreStartPriceRetryListener(SettingMoreActivity activity) {
		this.activity = activity;
	}

	/**
	 * Sends the minimum order again; skipped while no user is set.
	 */
	@Override
	public void onRetry() {
		if (activity.user != null) {
			activity.shopService.setStartPrice(activity.user, activity.pendingStartPrice);
		}
	}

  }
