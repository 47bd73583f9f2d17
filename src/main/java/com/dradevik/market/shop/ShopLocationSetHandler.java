/*
 * Handles the reply to a shop-location update. It turns the status code into a message and passes
 * both to the BindShopManager's callback. A missing reply is reported as status 7 with a fixed
 * failure message.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.util.StringUtils;

class ShopLocationSetHandler implements ResultCallback {

	final BindShopManager owner;
	int statusCode;
	String message;

	ShopLocationSetHandler(BindShopManager mgr) {
		owner = mgr;
		statusCode = 7;
		message = "";
	}

	@Override
	public void onResult(ApiResponse resp) {
		if (resp == null) {
			statusCode = 7;
			message = "商家位置设置失败，刷新试试";
			if (owner.callback != null) {
				owner.callback.onLocationSet(statusCode, message);
			}
			return;
		}
		statusCode = resp.retCode;
		switch (statusCode) {
		case 0:
			message = "商家位置设置成功";
			break;
		case 4:
			message = "网络中断，请设置网络环境后再试";
			break;
		case 2:
			message = "网络信号不好，请稍后再试";
			break;
			
		// Other codes show the server's message, falling back to the fixed failure text when that
		// message is null or empty.
		default:
			message = resp.retMsg;
			if (StringUtils.isNullOrEmpty(message))
				message = "商家位置设置失败，刷新试试";
		}
		if (owner.callback != null) {
			owner.callback.onLocationSet(statusCode, message);
		}
	}

}
