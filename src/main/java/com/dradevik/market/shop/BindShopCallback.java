/*
 * Receives the results of the shop-location update and the bound-shop load, each as a status code
 * and a message.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.BindShop;

public interface BindShopCallback {
	public void onLocationSet(int statusCode, String message);
	public void onBindShopLoaded(int statusCode, String message,
			BindShop bindShop);
}
