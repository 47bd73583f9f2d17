/*
 * Captures List<DishCateBean> for Gson so the "items" string parses into category beans; the owner
 * is only stored.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.DishCateBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DishCateListType extends TypeToken<List<DishCateBean>> {
	final DishCateListHandler owner;

	DishCateListType(DishCateListHandler owner) {
		this.owner = owner;
	}
}
