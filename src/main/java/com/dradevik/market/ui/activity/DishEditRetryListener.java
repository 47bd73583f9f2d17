/*
 * Retry action for the dish edit page: reloads all dishes, but only while a user is set.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class DishEditRetryListener implements OnRetryListener {

	final DishEditPage page;
	


	DishEditRetryListener(DishEditPage page) {
		super();
		this.page = page;
	}
	

	@Override
	public void onRetry() {
		if (page.user != null) {
			page.dishManager.loadAllDishes(page.user);
		}
	}
}
