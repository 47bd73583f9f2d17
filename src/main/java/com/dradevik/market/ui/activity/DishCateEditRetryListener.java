/*
 * Retry action for the category edit page: reloads the categories through the page's controller,
 * doing nothing while no user is set.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class DishCateEditRetryListener implements OnRetryListener {
	
	private final DishCateEditPage page;
	
	


	DishCateEditRetryListener(DishCateEditPage page) {
		super();
		this.page = page;
	}

	@Override
	public void onRetry() {
		if (page.user != null) {
			page.cateController.loadCategories(page.user);
		}
	}
}
