/*
 * Add-button callback that forwards to the page given at construction and keeps no state of its
 * own.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnAddClickListener;

class DishCateEditAddListener implements OnAddClickListener {
	
	private final DishCateEditPage page;
	

	DishCateEditAddListener(DishCateEditPage page) {
		super();
		this.page = page;
	}

	/**
	 * The add action opens the add-category flow.
	 */
	@Override
	public void onAddClick() {
		page.startAddCate();
	}
}
