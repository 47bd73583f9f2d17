/*
 * Callbacks for moving one dish category up or down, given its current list position.
 */
package com.dradevik.market.adapter;

import com.dradevik.market.bean.DishCateBean;

public interface DishCateSortListener {
	void onMoveUp(DishCateBean cate,int position);
	void onMoveDown(DishCateBean cate,int position);
}
