/*
 * Callbacks for modifying or deleting one dish category picked from a list row.
 */
package com.dradevik.market.adapter;

import com.dradevik.market.bean.DishCateBean;

public interface DishCateActionListener {
	void onModify(DishCateBean cate);
	void onDelete(DishCateBean cate);
}
