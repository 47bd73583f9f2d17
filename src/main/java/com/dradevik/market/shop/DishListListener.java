/*
 * Callback contract for dish-list screens. Each of the three callbacks reports a status code and a
 * message: one for sold-out actions, one for dish loading (with the dish list) and one for online
 * actions.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.DishBean;

import java.util.List;

public abstract interface DishListListener {
	public abstract void notifySoldOutResult(int code, String message);

	public abstract void notifyDishes(int code, String message,
			List<DishBean> dishes);

	public abstract void notifyOnlineResult(int code, String message);
}
