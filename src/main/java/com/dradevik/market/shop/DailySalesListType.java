/*
 * Captures List<SalesDetailDayBean> as a Gson type so the "day" array parses into day beans; the
 * owner is only stored.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.SalesDetailDayBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class DailySalesListType extends TypeToken<List<SalesDetailDayBean>> {
	final DailySalesHandler owner;

	DailySalesListType(DailySalesHandler owner) {
		this.owner = owner;
	}
}
