/*
 * Parses the reply to DishListManager.loadAllDishes into a DishBean list and passes the code,
 * message and list to the manager's listener through notifyDishes. The list can only be non-null
 * when retCode is 0 and the items JSON parses. Every other path, including a null response,
 * reports a null list.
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

class DishListCallback implements ResultCallback {


	final DishListManager owner;

	int code= 7;
	String message= "";
	List<DishBean> dishes= null;

	DishListCallback(DishListManager owner) {
		this.owner= owner;
	}

	@Override
	public void onResult(ApiResponse response) {
		if (response == null) {
			code= 7;
			message= "加载失败，刷新试试";
			if(owner.listener != null) {
				owner.listener.notifyDishes(code, message, dishes);
			}
			return;
		}
		code= response.retCode;
		switch (code) {
			case 0:
				try {
            		String items= response.json.optString("items");
            		// Subclassing TypeToken keeps the generic List<DishBean> type at runtime.
            		// Without it, the converter would see only a raw List and would not know the
            		// element type.
            		TypeToken<List<DishBean>> typeToken= new DishBeanListToken(this);
            		dishes= (List<DishBean>) JsonUtils.fromJsonToList(items, typeToken.getType());
				} catch (Exception e) {
					code= 7;
					message= "加载失败，刷新试试";
					// On a parse failure the listener gets code 7, the fixed failure text and no
					// list.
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
					message= "加载失败，刷新试试";
				}
		}
		if(owner.listener != null) {
			owner.listener.notifyDishes(code, message, dishes);
		}
		return;
	}

}
