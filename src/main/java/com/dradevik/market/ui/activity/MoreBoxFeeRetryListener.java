/*
 * Retry action for a failed box-fee update that reads the activity's user and pendingBoxFee only
 * when retry fires, so it resends whatever value is stored there at that moment.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class MoreBoxFeeRetryListener implements OnRetryListener {

	final SettingMoreActivity activity;

	MoreBoxFeeRetryListener(SettingMoreActivity activity) {
		this.activity = activity;
	}

	/**
	 * Sends the box fee again; skipped while no user is set.
	 */
	@Override
	public void onRetry() {
		if (activity.user != null) {
			activity.shopService.setBoxFee(activity.user, activity.pendingBoxFee);
		}
	}

  }
