/*
 * Leaves the splash page: it opens the login page when the stored user lacks a mobile or password,
 * otherwise the home page, and then finishes the splash page.
 */
package com.dradevik.market.ui.activity;

import android.content.Intent;
import android.text.TextUtils;

class SplashNavigator implements Runnable {

	final SplashPage page;

	SplashNavigator(SplashPage page) {
		this.page = page;
	}

	@Override
	public void run() {
		@SuppressWarnings({ "rawtypes", "unchecked" })
		Class targetClass = (TextUtils.isEmpty(page.user.mobile) ||
				TextUtils.isEmpty(page.user.pwd))? LoginPage.class : HomeActivity.class;
		page.nextIntent = new Intent(page, targetClass);
		page.startActivity(page.nextIntent);
		page.finish();
	}
}
