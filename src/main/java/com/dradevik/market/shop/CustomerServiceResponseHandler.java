/*
 * Turns the customer-service reply into an ESQBean and passes it, with a code and message, to the
 * manager's listener. Field u copies the "u" string, and m gets each element of the "m" array as a
 * string.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.ESQBean;
import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.util.StopWatch;

import org.json.JSONArray;

class CustomerServiceResponseHandler implements ResultCallback {
    final ShopManager manager;

    private final StopWatch timer;

    int code;
    String message;
    ESQBean serviceInfo;

    CustomerServiceResponseHandler(ShopManager manager, StopWatch timer) {
	this.manager = manager;
	this.timer = timer;

	code = 7;
	message = "";
	serviceInfo = null;
    }

    @Override
    public void onResult(ApiResponse resp) {
	timer.logElapsedTime("获取客服信息响应耗时为：");

	// With no response, the listener gets code 7 and a null bean.
	if (resp == null) {
	    code = 7;
	    message = "加载失败，刷新试试";
	    if (manager.listener != null) {
		manager.listener.onCustomerService(code, message, serviceInfo);
	    }
	    return;
	}

	code = resp.retCode;
	switch (code) {
	case 0:
	    try {
		serviceInfo = new ESQBean();
		serviceInfo.u = resp.json.optString("u");

		JSONArray temp = resp.json.optJSONArray("m");
		// When "m" is missing or empty, m is never assigned on the new bean.
		if (temp != null) {
		    int length = temp.length();
		    if (temp != null && length > 0) {
			serviceInfo.m = new String[length];
			for (int i = 0; i < length; i++) {
			    serviceInfo.m[i] = temp.optString(i);
			}
		    }
		}

	    } catch (Exception e) {
		// The bean was created before parsing started and is not cleared here, so after a caught
		// failure the listener gets the partly filled bean together with code 7.
		code = 7;
		message = "加载失败，刷新试试";
	    }
	    break;
	case 2:
	    message = "网络信号不好，请稍后再试";
	    break;
	case 4:
	    message = "网络中断，请设置网络环境后再试";
	    break;
	default:
	    // Unknown codes ignore the server's message and use the reload prompt.
	    message = "加载失败，刷新试试";
	    break;
	}

	if (manager.listener != null) {
	    manager.listener.onCustomerService(code, message, serviceInfo);
	}
    }
}
