/*
 * A Gson type token for List<DishBean>. LoadDishCallback uses it so the parsed items keep their
 * DishBean element type.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.DishBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DishListTypeToken extends TypeToken<List<DishBean>> {

	final LoadDishCallback owner;

	DishListTypeToken(LoadDishCallback owner) {
		super();
		this.owner= owner;
	}

}
