/*
 * Gson type-token subclass whose generic superclass records List<SalesRankBean>, used to
 * deserialize the rank data array.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.SalesRankBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SalesRankListTypeToken extends TypeToken<List<SalesRankBean>> {
	final SalesRankCallback owner;

	SalesRankListTypeToken(SalesRankCallback salesRankCallback) {
		this.owner = salesRankCallback;
	}
}
