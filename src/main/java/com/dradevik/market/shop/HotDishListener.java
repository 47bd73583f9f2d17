/*
 * Receives the hot-dish ranking: a status code, a message, and the dish list, which is null on
 * failure.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.HotDishBean;

import java.util.List;

public abstract interface HotDishListener {
	public abstract void onHotDishes(int code, String message,
			List<HotDishBean> dishes);
}
