/*
 * Reports the outcome of adding a shop server. It hands the status code, together with the bean
 * given at creation rather than one parsed from the reply, to the manager's callback.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.bean.ShopServerBean;
import com.dradevik.market.util.AppLog;

class ShopServerAddHandler implements ResultCallback {
	int statusCode;
	final ShopServerManager owner;
	private final ShopServerBean shopServer;

	ShopServerAddHandler(ShopServerManager owner,
			ShopServerBean item) {
		this.owner = owner;
		this.shopServer = item;
		statusCode = 7;
	}

	@Override
	public void onResult(ApiResponse resp) {
		// With no reply, the initial status 7 is passed on unchanged.
		if (resp == null) {
			if (owner.callback != null) {
				owner.callback.onShopServerAdded(statusCode, this.shopServer);
			}
		} else {
			statusCode = resp.retCode;
			if (resp.json != null)
				AppLog.info("添加送餐员  callback："+resp.json.toString());
			// The switch has only a default branch, so every code, including 0, leads to the same
			// callback.
			switch (statusCode) {
			default:
				if (owner.callback != null) {
					owner.callback.onShopServerAdded(statusCode, this.shopServer);
				}
				break;
			}
		}
	}
}
