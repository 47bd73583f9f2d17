/*
 * Receives the outcomes of ShopManager's two requests, each with a result code and a message.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.BindShop;
import com.dradevik.market.bean.ESQBean;

import java.util.List;

public interface ShopManagerListener {
    public void onCustomerService(int code, String msg, ESQBean service);

    public void onBindShops(int code, String msg, List<BindShop> shops);
}
