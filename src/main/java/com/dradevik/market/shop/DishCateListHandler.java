/*
 * Parses the category list reply into DishCateBean objects and passes code, message and list to
 * the owner's listener through onCateList. The "items" field is read as a string and parsed with
 * Gson; a parse error, a null response or a nonzero code delivers a null list.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.bean.DishCateBean;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.JsonUtils;
import com.dradevik.market.util.StringUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

class DishCateListHandler implements ResultCallback {
	final DishCateManager owner;
	int code;
	String message;
	List<DishCateBean> cates;

	DishCateListHandler(DishCateManager owner) {
		this.owner = owner;

		code = 7;
		message = "";
		cates = null;
	}

	@Override
	public void onResult(ApiResponse response) {
		if (response == null) {
			code = 7;
			message = "加载失败";
			if (owner.listener != null) {
				owner.listener.onCateList(code, message, cates);
			}
		} else {
			code = response.retCode;
			switch (code) {
			case 0: {
				Type collectionType = null;
				try {
					JSONObject json = response.json;
					String items = json.optString("items");
					collectionType = new DishCateListType(this).getType();
					cates = (List<DishCateBean>) JsonUtils.fromJsonToList(items, collectionType);
				} catch (Exception ex) {
					code = 7;
					message = "加载失败";
					cates = null;
					ErrorLog.logException(ex);
				}
				break;
			}
			case 2:
				message = "网络信号不好，请稍后再试";
				break;
			case 4:
				message = "网络中断，请设置网络环境后再试";
				break;
			default:
				// Server codes other than 0, 2 and 4 forward retMsg, or the default failure text
				// if it is null or empty.
				message = response.retMsg;
				if (StringUtils.isNullOrEmpty(message)) {
					message = "加载失败";
				}
				break;
			}

			// Reached for every non-null response, whatever the code.
			if (owner.listener != null) {
				owner.listener.onCateList(code, message, cates);
			}
		}
	}
}
