/*
 * Starts the customer-service and shop-list requests on the shared ApiClient. Each request gets a
 * new stopwatch and a handler that reports back through the ShopManagerListener taken from the
 * constructor's context.
 */
package com.dradevik.market.shop;

import android.content.Context;
import android.os.Handler;

import com.dradevik.market.bean.User;
import com.dradevik.market.api.ApiClient;
import com.dradevik.market.api.ShopApi;
import com.dradevik.market.ui.activity.MoreActivity;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.StopWatch;

public class ShopManager {
    ShopManagerListener listener;

    public ShopManager(Context context) {
	// The context must implement ShopManagerListener, or this cast throws ClassCastException; the
	// listener stays fixed for the manager's lifetime.
	listener = (ShopManagerListener) context;
    }

    public void fetchCustomerService(Context context, Handler handler, User user) {
	String url = ShopApi.getRegionMgrInfo(user).toUrl();
	ApiClient requester = ApiClient.getInstance();
	StopWatch timer = new StopWatch();
	requester.request(url, new CustomerServiceResponseHandler(this, timer));
    }

    /**
     * The activity is passed on so the handler can write the expiry to preferences.
     */
    public void fetchShopList(MoreActivity activity, User user) {
	String url = ShopApi.getShopSession(user).toUrl();
	AppLog.info("获取商家列表URL: " + url);
	ApiClient requester = ApiClient.getInstance();
	StopWatch timer = new StopWatch();
	requester.request(url, new BindShopListResponseHandler(this, timer,
		activity));
    }
}
