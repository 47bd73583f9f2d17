/*
 * Gson type-token subclass whose generic superclass records List<HotDishBean>, which getType
 * returns for list deserialization.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.HotDishBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class HotDishListTypeToken extends TypeToken<List<HotDishBean>> {
	final HotDishCallback owner;

	HotDishListTypeToken(HotDishCallback hotDishCallback) {
		this.owner = hotDishCallback;
	}
}
