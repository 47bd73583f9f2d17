/*
 * Button handler that asks the dish edit page to open its editor with the argument -1.
 */
package com.dradevik.market.ui.activity;

import android.view.View;

class DishEditNewClickListener implements View.OnClickListener {
	
	final DishEditPage page;
	
	
	DishEditNewClickListener(DishEditPage page) {
		super();
		this.page = page;
	}


	@Override
	public void onClick(View v) {
		page.openEditor(-1);
	}
}
