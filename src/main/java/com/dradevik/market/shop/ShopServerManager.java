/*
 * Sends the shop-server list, add and delete requests, logging each URL and creating a fresh
 * handler per request. Every handler reports through the callback taken from the context.
 */
package com.dradevik.market.shop;

import android.content.Context;

import com.dradevik.market.api.ApiClient;
import com.dradevik.market.api.ApiRequest;
import com.dradevik.market.api.ShopApi;
import com.dradevik.market.bean.ShopServerBean;
import com.dradevik.market.bean.User;
import com.dradevik.market.util.AppLog;

public class ShopServerManager {

	ShopServerCallback callback;

	public ShopServerManager(Context ctx) {
		// Throws ClassCastException unless the context implements ShopServerCallback.
		callback = (ShopServerCallback) ctx;
	}

	public void loadShopServers(User user) {
		ApiRequest req = ShopApi.getShopConfig(user);
		String url = req.toUrl();
		AppLog.info("获取当前商家所有送餐员URL：" + url);
		ApiClient client = ApiClient.getInstance();
		ShopServerListHandler handler = new ShopServerListHandler(this);
		client.request(url, handler);

	}

	public void addShopServer(User user, ShopServerBean item) {
		// Only the item's name, mobile and short number go into the request. The whole item is
		// handed to the handler so the callback can return it.
		ApiRequest req = ShopApi.registerShop(user,  item.name,
				item.mobile, item.shortNum);
		String url = req.toUrl();
		AppLog.info("添加送餐员 URL："+url);
		ApiClient client = ApiClient.getInstance();
		ShopServerAddHandler handler = new ShopServerAddHandler(this, item);
		client.request(url, handler);
	}

	/**
	 * id is passed straight to the request builder without checks.
	 */
	public void deleteShopServer(User user, String id) {
		ApiRequest req = ShopApi.updateExMobile(user, id);
		String url = req.toUrl();
		AppLog.info("删除某个送餐员 URL："+url);
		ApiClient client = ApiClient.getInstance();
		ShopServerDeleteHandler handler = new ShopServerDeleteHandler(this);
		client.request(url, handler);
	}

}
