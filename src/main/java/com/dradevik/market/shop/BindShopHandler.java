/*
 * Turns the reply to a bound-shop load into a status code, a message and, on success, a BindShop
 * holding the id and coordinates. It then reports all three to the callback held by the owning
 * BindShopManager. Each request gets its own handler, so these fields only hold that one request's
 * outcome.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.bean.BindShop;
import com.dradevik.market.util.StringUtils;

import org.json.JSONObject;

class BindShopHandler implements ResultCallback {

	final BindShopManager owner;
	int statusCode;
	String message;
	BindShop bindShop;

	BindShopHandler(BindShopManager mgr) {
		owner = mgr;
		statusCode = 7;
		message = "";
		bindShop = null;
	}

	@Override
	public void onResult(ApiResponse resp) {
		if (resp == null) {
			statusCode = 7;
			message = "加载失败，刷新试试";
			if (owner.callback != null) {
				owner.callback.onBindShopLoaded(statusCode, message,
						bindShop);
			}
			return;
		}
		// For any code other than 0, bindShop stays null, so the callback only receives a shop on
		// success.
		statusCode = resp.retCode;
		switch (statusCode) {
		case 0:
			bindShop = new BindShop();
			JSONObject data = resp.json.optJSONObject("data");
			bindShop.sid = data.optInt("id");
			bindShop.lat = data.optDouble("lat");
			bindShop.lng = data.optDouble("lng");
			// A zero latitude or longitude counts as an unset location. For example, a reply with
			// lat 0 and lng 116 still becomes status 7 with no shop.
			if(bindShop.lat==0 || bindShop.lng==0){
				bindShop = null;
				statusCode = 7;
				message = "商家还未设置位置";
			}
			break;
		case 4:
			message = "网络中断，请设置网络环境后再试";
			break;
		case 2:
			message = "网络信号不好，请稍后再试";
			break;
			
		default:
			message = resp.retMsg;
			if (StringUtils.isNullOrEmpty(message))
				message = "加载失败，刷新试试";
		}
		if (owner.callback != null) {
			owner.callback.onBindShopLoaded(statusCode, message, bindShop);
		}
	}

}
