/*
 * Sends dish-list requests for a merchant user: loading every dish, marking one as sold out, and
 * putting one back online. Each method builds a URL with ShopApi, logs it, and sends it with a new
 * callback. The callback holds this manager and reports to the DishListListener that the context
 * was cast to.
 */
package com.dradevik.market.shop;

import android.content.Context;

import com.dradevik.market.bean.User;
import com.dradevik.market.api.ApiClient;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.api.ShopApi;
import com.dradevik.market.util.AppLog;

public class DishListManager {

	DishListListener listener;

	public DishListManager(Context context) {
		super();
		// Throws ClassCastException if the context does not implement DishListListener. The
		// callbacks read this field directly.
		listener= (DishListListener) context;
	}

	public void loadAllDishes(User user) {
		String url= ShopApi.getAllProducts(user).toUrl();
		AppLog.info("获取商家所有菜品信息URL："+ url);
		ApiClient run = ApiClient.getInstance();
		ResultCallback callback= new DishListCallback(this);
		run.request(url, callback);
	}

	/**
	 * Sold-out result reaches the listener through SoldOutCallback.notifySoldOutResult.
	 */
	public void soldOutDish(User user, int i) {
        String url= ShopApi.downProduct(user, i).toUrl();
        AppLog.info("沽清菜品URL："+ url);
        ApiClient run = ApiClient.getInstance();
        ResultCallback callback= new SoldOutCallback(this);
        run.request(url, callback);
	}

	/**
	 * Unlike soldOutDish, the result here is handled by DishOnlineCallback.
	 */
	public void putDishOnline(User user,int i) {
        String url= ShopApi.upProduct(user, i).toUrl();
        AppLog.info("菜品上线URL："+ url);
        ApiClient run = ApiClient.getInstance();
        ResultCallback callback= new DishOnlineCallback(this);
        run.request(url, callback);
	}

}
