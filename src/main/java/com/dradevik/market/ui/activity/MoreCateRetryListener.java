/*
 * Retry action for a failed category update that resends the activity's pendingCateCode through
 * shopService, reading both fields when retry fires rather than when the listener is built.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class MoreCateRetryListener implements OnRetryListener {

	final SettingMoreActivity activity;

	MoreCateRetryListener(SettingMoreActivity activity) {
		this.activity = activity;
	}

	/**
	 * Sends the category codes again; skipped while no user is set.
	 */
	@Override
	public void onRetry() {
		if (activity.user != null) {
			activity.shopService.setCate(activity.user, activity.pendingCateCode);
		}
	}
}
