/*
 * Requests the shop's customer list through an ApiClient that this loader owns. Each reply goes to
 * a new ClientListLoader built with this loader and a mode number. Mode 1 always asks for page 1,
 * while mode 2 asks for the page the caller passes in.
 */
package com.dradevik.market.shop;

import android.content.Context;

import com.dradevik.market.bean.User;
import com.dradevik.market.api.ApiClient;
import com.dradevik.market.api.ApiRequest;
import com.dradevik.market.api.ShopApi;
import com.dradevik.market.util.AppLog;

public class CustomerListLoader extends ContextHolder {
    private ApiClient requester;
    ClientListCallback listener;

    public CustomerListLoader(Context context) {
	super(context);
	listener = null;
	// Unlike ShopManager, which uses the shared ApiClient.getInstance(), this loader builds its
	// own client with argument 0.
	requester = new ApiClient(0);
    }

    public void setListener(ClientListCallback listener) {
	this.listener = listener;
    }

    public void fetchCustomers(User user, int page, int orderby) {
	ApiRequest request = ShopApi.getShopUsers(user, page, orderby);
	requestCustomers(2, request);
    }

    /**
     * The page argument is not used; page 1 is always requested, tagged with mode 1.
     */
    public void fetchCustomersFirstPage(User user, int page, int orderby) {
	ApiRequest request = ShopApi.getShopUsers(user, 1, orderby);
	requestCustomers(1, request);
    }

    private void requestCustomers(int mode, ApiRequest request) {
	AppLog.info("获取客户列表URL：" + request.toUrl());
	requester.request(request.toUrl(), new ClientListLoader(this, mode));
    }
}
