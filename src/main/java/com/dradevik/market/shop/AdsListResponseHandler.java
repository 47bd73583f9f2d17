/*
 * Converts an ad-list reply into a code, a message, the ads and the total, and passes them to the
 * presenter's list listener when one is set.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.bean.AdsBean;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 解析推广广告列表 "ads" 和总页数 "total"
 */
class AdsListResponseHandler implements ResultCallback {
	final AdPresenter owner;

	AdsListResponseHandler(AdPresenter owner) {
		this.owner = owner;
	}

	@Override
	public void onResult(ApiResponse rep) {
		// A null reply keeps these defaults: code 7, a reload hint, null ads and a total of 0.
		int code = 7;
		String message = "加载失败，刷新试试";
		ArrayList<AdsBean> ads = null;
		int total = 0;
		if (rep != null) {
			code = rep.retCode;
			switch (code) {
			case 0:
				try {
					message = "获取广告成功";
					ads = new Gson().fromJson(rep.json.getString("ads"),
							new TypeToken<ArrayList<AdsBean>>() {}.getType());
					// optInt gives 0 when "total" is missing.
					total = rep.json.optInt("total");
				} catch (Exception ex) {
					code = 7;
					message = "加载失败，刷新试试";
					ads = null;
					ErrorLog.logException(ex);
				}
				break;
			case 2:
				message = "网络信号不好，请稍后再试";
				break;
			case 4:
				message = "网络中断，请设置网络环境后再试";
				break;
			default:
				if (!StringUtils.isNullOrEmpty(rep.retMsg)) {
					message = rep.retMsg;
				}
				break;
			}
		}
		// When no listener is set, the parsed result is dropped.
		if (owner.adsListListener != null) {
			owner.adsListListener.onResult(code, message, ads, total);
		}
	}
}
