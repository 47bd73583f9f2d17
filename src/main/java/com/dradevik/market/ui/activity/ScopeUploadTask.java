/*
 * Runnable that shows the upload loading view in place of the map, disables the save button, and
 * sends the given scope text for the current user when one is set.
 */
package com.dradevik.market.ui.activity;

class ScopeUploadTask implements Runnable {

	final SettingBusinessScopePage page;
	private final String scopeText;

	ScopeUploadTask(SettingBusinessScopePage page, String s) {
		this.page = page;
		scopeText = s;
	}

	@Override
	public void run() {
		page.loadingView.showLoading("上传送餐范围中...");
		page.setVisibleLayout(page.loadingView);
		page.setGoneLayout(page.mapView);
		page.saveButton.setEnabled(false);
		page.saveButton.setClickable(false);
		if (page.user != null) {
			page.scopeLoader.setBusinessScope(page.user, scopeText);
		}
	}
}
