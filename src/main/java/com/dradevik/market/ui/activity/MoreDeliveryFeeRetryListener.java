/*
 * Retry action for a failed delivery-fee update that resends the activity's pendingDeliveryFee,
 * looking up user, shopService and the fee at retry time instead of copying them at construction.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class MoreDeliveryFeeRetryListener implements OnRetryListener {

	final SettingMoreActivity activity;

	MoreDeliveryFeeRetryListener(SettingMoreActivity activity) {
		this.activity = activity;
	}

	/**
	 * Sends the delivery fee again; skipped while no user is set.
	 */
	@Override
	public void onRetry() {
		if (activity.user != null) {
			activity.shopService.setDeliveryFee(activity.user, activity.pendingDeliveryFee);
		}
	}
}
