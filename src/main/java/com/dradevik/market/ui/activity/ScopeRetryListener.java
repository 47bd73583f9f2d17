/*
 * On retry, asks the scope page to request its scope again, the same call ScopeReloadTask makes.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class ScopeRetryListener implements OnRetryListener {

	final SettingBusinessScopePage page;

	ScopeRetryListener(SettingBusinessScopePage page) {
		this.page = page;
	}

	@Override
	public void onRetry() {
		page.requestScope();
	}
}
