/*
 * Reduces a headline-ad reply to a code and a message, plus the ad content and type on success,
 * then calls the AdSimpleView method that matches the action.
 */
package com.dradevik.market.shop;

import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.util.StringUtils;

/**
 * 头条广告的应答：广告内容 "ads"，状态 "type"（没有时为 -1）
 */
class AdSimpleResponseHandler implements ResultCallback {
	/**
	 * These values index SUCCESS, so their order must match that array.
	 */
	static final int LOAD = 0, POST = 1, OFFLINE = 2;
	private static final String[] SUCCESS = { "获取首页广告成功", "首页广告发布成功", "首页广告已下线" };

	final AdSimplePresenter owner;
	private final int action;

	AdSimpleResponseHandler(AdSimplePresenter owner, int action) {
		this.owner = owner;
		this.action = action;
	}

	@Override
	public void onResult(ApiResponse rep) {
		// These defaults stand when the reply is null: code 7, a reload hint, no content and type
		// -1.
		int code = 7;
		String message = "加载失败，刷新试试";
		String content = null;
		int type = -1;
		if (rep != null) {
			code = rep.retCode;
			if (code == 0) {
				message = SUCCESS[action];
				content = rep.json.optString("ads", null);
				type = rep.json.optInt("type", -1);
			} else if (code == 2) {
				message = "网络信号不好，请稍后再试";
			} else if (code == 4) {
				message = "网络中断，请设置网络环境后再试";
			} else if (!StringUtils.isNullOrEmpty(rep.retMsg)) {
				message = rep.retMsg;
			}
		}
		if (action == LOAD) {
			owner.view.onLoadResult(code, message, content, type);
		} else if (action == POST) {
			owner.view.onPostResult(code, message, type);
		} else {
			owner.view.onOfflineResult(code, message);
		}
	}
}
