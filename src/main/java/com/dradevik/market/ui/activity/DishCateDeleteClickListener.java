/*
 * Dialog button handler that starts deleting one dish category: it stores the category as the
 * page's selected one, then asks the controller to fetch an edit token and run the DELET action.
 */
package com.dradevik.market.ui.activity;

import android.content.DialogInterface;

import com.dradevik.market.bean.DishCateBean;

class DishCateDeleteClickListener implements DialogInterface.OnClickListener {

	final DishCateEditPage page;
	
	private final DishCateBean cateBean;
	


	DishCateDeleteClickListener(DishCateEditPage page, DishCateBean cate) {
		super();
		this.page = page;
		this.cateBean = cate;
	}
	

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Stored even when user is null, although then nothing else happens.
		page.selectedCate = cateBean;
		 if (page.user != null) {
			page.cateController.fetchEditTokenAndRun(page.user, cateBean, null, null, null,
					DishCateEditPage.EditCateAction.DELET);
		} 
	}

}
