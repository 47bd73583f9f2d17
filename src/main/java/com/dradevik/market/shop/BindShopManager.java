/*
 * Starts the bound-shop load and the shop-location update requests. Each gets a fresh handler that
 * reports back through this manager's callback.
 */
package com.dradevik.market.shop;

import android.content.Context;

import com.dradevik.market.api.ApiClient;
import com.dradevik.market.api.ApiRequest;
import com.dradevik.market.api.ShopApi;
import com.dradevik.market.bean.User;

public class BindShopManager{
	
	BindShopCallback callback = null;
	
	public BindShopManager(Context ctx) {
		// The context must implement BindShopCallback, or this cast throws ClassCastException.
		callback = (BindShopCallback) ctx;
	}
	

	public void loadBindShop(User user) {
		ApiRequest req = ShopApi.loadShopGeoCode(user);
		ApiClient client = ApiClient.getInstance();
		BindShopHandler handler = new BindShopHandler(this);
		client.request(req.toUrl(), handler);
	}
	
	/**
	 * Takes longitude before latitude, and passes them to the request builder in that same order.
	 */
	public void setShopLocation(User user,double lng, double lat){
		ApiRequest req = ShopApi.correctShopGeoCode(user, lng, lat);
		ApiClient client = ApiClient.getInstance();
		ShopLocationSetHandler handler = new ShopLocationSetHandler(this);
		client.request(req.toUrl(), handler);
	}

}
