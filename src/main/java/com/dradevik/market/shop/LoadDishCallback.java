/*
 * Parses the reply to DishManager.loadAllDishes into a DishBean list and passes the code, message
 * and list to the listener's onDishList. The list can only be non-null when retCode is 0 and the
 * items JSON parses. A null response, an error code or a parse failure all report a null list.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.DishBean;
import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.JsonUtils;
import com.dradevik.market.util.StringUtils;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class LoadDishCallback implements ResultCallback {

	final DishManager owner;

	int code= 7;
	String message= "";
	List<DishBean> dishes= null;

	LoadDishCallback(DishManager owner) {
		this.owner= owner;
	}

	@Override
	public void onResult(ApiResponse response) {
		if (response == null) {
			code= 7;
			message= "加载失败";
			if(owner.listener != null) {
				owner.listener.onDishList(code, message, dishes);
			}
			return;
		}
		code= response.retCode;
		switch (code) {
			case 0:
				try {
            		String items= response.json.optString("items");
            		// Subclassing TypeToken keeps the List<DishBean> type at runtime, so the JSON
            		// converter builds DishBean elements instead of working with a raw List.
            		TypeToken<List<DishBean>> typeToken= new DishListTypeToken(this);
            		dishes= (List<DishBean>) JsonUtils.fromJsonToList(items, typeToken.getType());
				} catch (Exception e) {
					// On a parse failure the result becomes code 7 with the fixed failure text and
					// no list.
					code= 7;
					message= "加载失败";
					dishes= null;
					ErrorLog.logException(e);
				}
				break;
			case 2:
				message= "网络信号不好，请稍后再试";
				break;
			case 4:
				message= "网络中断，请设置网络环境后再试";
				break;
			default:
				message= response.retMsg;
				if (StringUtils.isNullOrEmpty(message)) {
					message= "加载失败";
				}
		}
		if(owner.listener != null) {
			owner.listener.onDishList(code, message, dishes);
		}
		return;
	}

}
