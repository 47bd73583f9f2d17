package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnAddClickListener;

class DishCateEditReloadListener implements OnAddClickListener {
	
	private final DishCateEditPage page;
	

	DishCateEditReloadListener(DishCateEditPage page) {
		super();
		this.page = page;
	}

	/**
	 * The add action opens the add-category flow rather than reloading.
	 */
	@Override
	public void onAddClick() {
		page.startAddCate();
	}
}
