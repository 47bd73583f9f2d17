/*
 * Passes the status code of a shop-server delete request to the manager's callback, using 7 when
 * there is no reply. When a JSON body is present, it is logged.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.util.AppLog;

class ShopServerDeleteHandler implements ResultCallback {
	final ShopServerManager owner;
	int statusCode;
	ShopServerDeleteHandler(ShopServerManager base) {
		owner = base;
		statusCode = 7;
	}

	@Override
	public void onResult(ApiResponse resp) {
		if (resp == null) {
			if (owner.callback != null) {
				owner.callback.onShopServerDeleted(statusCode);
			}
		}else {
			statusCode = resp.retCode;
			if (resp.json != null)
				AppLog.info("删除某个送餐员 数据："+resp.json.toString());
			// The switch has only a default branch, so every code goes to the callback unchanged.
			switch (statusCode) {
			default:
				if (owner.callback != null) {
					owner.callback.onShopServerDeleted(statusCode);
				}
				break;
			}
		}
	}
}
