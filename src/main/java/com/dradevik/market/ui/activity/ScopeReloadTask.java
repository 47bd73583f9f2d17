/*
 * Runnable that asks the scope page to request its scope again when it runs.
 */
package com.dradevik.market.ui.activity;

class ScopeReloadTask implements Runnable {

	final SettingBusinessScopePage page;

	ScopeReloadTask(SettingBusinessScopePage page) {
		this.page = page;
	}

	@Override
	public void run() {
		page.requestScope();
	}
}
