/*
 * On retry, asks the activity's shop service to load the category list again, without changing any
 * views.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class MoreRefreshListener implements OnRetryListener {

	final SettingMoreActivity activity;

	MoreRefreshListener(SettingMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRetry() {
		activity.shopService.loadCateList();
	}

  }
