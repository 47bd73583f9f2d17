/*
 * Parses the reply to the shop-server list request. On code 0 it builds a ShopServerBean from each
 * element of the all array. It then reports the status and the list to the manager's callback.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.bean.ShopServerBean;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.ErrorLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

class ShopServerListHandler implements ResultCallback {
	final ShopServerManager owner;
	int statusCode;
	List<ShopServerBean> shopServers;

	ShopServerListHandler(ShopServerManager base) {
		owner = base;
		statusCode = 7;
		shopServers = null;
	}

	@Override
	public void onResult(ApiResponse resp) {
		if (resp == null) {
			if (owner.callback != null) {
				owner.callback.onShopServersLoaded(statusCode, null);
			} 
		}else {
			statusCode = resp.retCode;
			if (resp.json != null)
				AppLog.info("获取当前商家所有送餐员 callback："+resp.json.toString());
			// Codes other than 0 leave shopServers null, so the callback receives null rather than
			// an empty list.
			switch (statusCode) {
			case 0:
				try {
					// On code 0 the list is created even if the body or the all array is missing.
					// In that case the callback receives an empty list with status 0.
					shopServers = new ArrayList<ShopServerBean>();
					if (resp.json != null) {
						JSONArray mArr = resp.json.optJSONArray("all");
						if (mArr != null) {
							int len = mArr.length();
							for (int i = 0; i < len; i++) {
								ShopServerBean tmp = new ShopServerBean(
										mArr.optJSONObject(i));
								shopServers.add(tmp);
							}
						}
					}
				} catch (Exception e) {
					statusCode = 7;
					ErrorLog.logException(e);
				}
				break;
			}

			if (owner.callback != null) {
				owner.callback.onShopServersLoaded(statusCode, shopServers);
			}
		}
	}

}
