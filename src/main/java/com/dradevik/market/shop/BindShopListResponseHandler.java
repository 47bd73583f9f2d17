/*
 * Handles the shop-session reply. When the code is 0, it stores the returned token id on the
 * current user, saves the expiry under the "ShopInfo" preferences and decodes the "bind_shop"
 * array into BindShop objects. It then calls the manager's listener. Non-zero codes get fixed
 * messages, and code 20010 asks the user to log in again. The activity serves as the Context for
 * the preferences write.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.BindShop;
import com.dradevik.market.bean.User;
import com.dradevik.market.shopinfo.SharedPrefsHelper;
import com.dradevik.market.api.ApiResponse;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.activity.MoreActivity;
import com.dradevik.market.util.JsonUtils;
import com.dradevik.market.util.StopWatch;

import java.util.List;

class BindShopListResponseHandler implements ResultCallback {
    final ShopManager manager;

    private final StopWatch timer;
    private final MoreActivity activity;

    List<BindShop> shops;

    int code;
    String message;

    BindShopListResponseHandler(ShopManager manager, StopWatch timer,
	    MoreActivity activity) {
	this.manager = manager;
	this.timer = timer;
	this.activity = activity;

	code = 7;
	message = "";
	shops = null;
    }

    @Override
    public void onResult(ApiResponse rep) {
	timer.logElapsedTime("获取商家列表时间：");

	if (rep == null) {
	    code = 7;
	    message = "加载失败，刷新试试";
	    if (manager.listener != null) {
		manager.listener.onBindShops(code, message, shops);
	    }
	    return;
	}

	code = rep.retCode;
	switch (code) {
	case 0:
	    try {
		// The token and expiry are saved before the shop list is decoded, so a decode failure
		// still leaves them stored while the listener gets code 7.
		String tid = rep.json.optString("tid");
		String expire = rep.json.optString("expire");

		User user = AppData.instance.getCurrentUser();
		user.tokenId = tid;
		AppData.instance.saveUser(user);

		SharedPrefsHelper.putString(activity, "ShopInfo",
			"expire", expire);

		String json = rep.json.optString("bind_shop");
		shops = (List<BindShop>) JsonUtils.fromJsonToList(json,
			new BindShopTypeToken(this).getType());

	    } catch (Exception e) {
		// shops is still null here, because assigning it is the last step of the try block.
		code = 7;
		message = "加载失败，刷新试试";
	    }
	    break;
	case 20010:
	    message = "账户信息异常，请重新登入";
	    break;
	case 2:
	    message = "网络信号不好，请稍后再试";
	    break;
	case 4:
	    message = "网络中断，请设置网络环境后再试";
	    break;
	default:
	    // Unlike the ad handlers, unknown codes ignore the server's message.
	    message = "加载失败，刷新试试";
	    break;
	}

	if (manager.listener != null) {
	    manager.listener.onBindShops(code, message, shops);
	}
    }
}
