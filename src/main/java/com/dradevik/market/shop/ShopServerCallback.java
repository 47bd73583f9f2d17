/*
 * Receives the results of the shop-server list, add and delete requests. Each carries the status
 * code, plus the list or the submitted item where one applies.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.ShopServerBean;

import java.util.List;

public interface ShopServerCallback {
	public void onShopServersLoaded(int statusCode, List<ShopServerBean> shopServers);
	public void onShopServerAdded(int statusCode, ShopServerBean item);
	public void onShopServerDeleted(int statusCode);
}
