/*
 * A Gson type token for List<DishBean>, so that DishListCallback can turn the items JSON into
 * typed DishBean objects.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.DishBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DishBeanListToken extends TypeToken<List<DishBean>> {

	final DishListCallback owner;

	DishBeanListToken(DishListCallback owner) {
		super();
		this.owner= owner;
	}

}
