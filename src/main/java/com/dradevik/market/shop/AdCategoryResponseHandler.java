/*
 * Handles the reply to an ad-category request. It logs the elapsed time on the stopwatch it was
 * given, decodes the "ca" JSON array into category beans when the code is 0, and reports code,
 * message and list to the presenter's category listener. A parse failure becomes code 7 with a
 * reload prompt, so the listener never gets a partial list.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.AdCategoryBean;
import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.JsonUtils;
import com.dradevik.market.util.StopWatch;
import com.dradevik.market.util.StringUtils;

import java.util.List;

class AdCategoryResponseHandler implements ResultCallback {
    final AdPresenter owner;

    private final StopWatch timer;
    List<AdCategoryBean> categories;

    int code;
    String message;

    AdCategoryResponseHandler(AdPresenter owner, StopWatch timer) {
	this.owner = owner;
	this.timer = timer;

	code = 7;
	message = "";
    }

    @Override
    public void onResult(ApiResponse rep) {
	// Timing is logged before the null check, so it is recorded even when no response arrived.
	timer.logElapsedTime("获取广告类型 时间：");

	if (rep == null) {
	    message = "加载失败，刷新试试";
	    if (owner.categoryListener != null) {
		owner.categoryListener.onResult(code, message, null);
	    }
	    return;
	}

	code = rep.retCode;
	switch (code) {
	case 0:
	    // Any exception while reading "ca" or decoding it lands in the catch, which resets the
	    // code to 7 and clears the list.
	    try {
		message = "获取广告类型成功";
		String json = rep.json.getString("ca");
		categories = (List<AdCategoryBean>) JsonUtils.fromJsonToList(json,
			new AdCategoryTypeToken(this).getType());
	    } catch (Exception ex) {
		code = 7;
		message = "加载失败，刷新试试";
		categories = null;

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
	    // As in the cancel handler, unknown codes show the server message when it has one.
	    message = rep.retMsg;
	    if (StringUtils.isNullOrEmpty(message)) {
		message = "加载失败，刷新试试";
	    }
	    break;
	}

	if (owner.categoryListener != null) {
	    owner.categoryListener.onResult(code, message, categories);
	}
    }
}
