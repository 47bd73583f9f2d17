/*
 * Parses the server reply to the category-list request from ShopSettingsApi.loadCateList and
 * reports status, message and list to the owner's ShopSettingCallback if one is set. Code 0 turns
 * each entry of the JSON "data" array into a ShopBaseCateInfo. Codes 2 and 4 get network messages,
 * and any other code gets a generic failure message.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.ShopBaseCateInfo;
import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.util.ErrorLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 获取餐厅类别回调
 */
class CateListCallback implements ResultCallback {

	int status;
	String message;
	List<ShopBaseCateInfo> cateList;
	final ShopSettingsApi owner;

	CateListCallback(ShopSettingsApi properties) {
		this.owner = properties;
		cateList = null;
		// A null response reports this 7, since that branch never reads retCode.
		status = 7;
		message = "";
	}

	@Override
	public void onResult(ApiResponse response) {

		if (response == null) {

			message = "获取所有餐厅类别信息失败";

			if (null != owner.callback) {
				owner.callback.onCateListLoaded(status, message, null);
			}
		} else {

			status = response.retCode;

			switch (status) {
			
			case 2:
				message = "网络信号不好，请稍后再试";
				break;
			
			case 4:
				message = "网络中断，请设置网络环境后再试";
				break;
			
			case 0: // 成功
				try {
					cateList = new ArrayList<ShopBaseCateInfo>();
					JSONArray jsonArray = response.json.optJSONArray("data");
					ShopBaseCateInfo cateInfo;
					// A missing "data" array makes optJSONArray return null, so length() throws
					// and the catch reports failure.
					int cateListLength = jsonArray.length();
					for (int i = 0; i < cateListLength; i++) {
						cateInfo = new ShopBaseCateInfo();
						JSONObject jsonObject = jsonArray.optJSONObject(i);
						int code = jsonObject.optInt("code");
						String name = jsonObject.optString("name");
						String icon = jsonObject.optString("icon_url");
						cateInfo.code = code;
						cateInfo.name = name;
						cateInfo.icon_url = icon;
						cateList.add(cateInfo);
					}
				} catch (Exception e) {
					// Failure drops any partial list, so the caller sees null rather than only
					// some of the categories.
					status = 7;
					message = "获取所有餐厅类别信息失败";
					cateList = null;
					ErrorLog.logException(e);
				}
				break;
			default:
				message = "获取所有餐厅类别信息失败";
				break;

			}

			if (null != owner.callback) {
				owner.callback.onCateListLoaded(status, message, cateList);
			}
		}
	}
}
