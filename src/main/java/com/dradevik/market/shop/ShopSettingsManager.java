/*
 * Sends shop-settings requests for print copies, the shop-info load, delivery distance, business
 * hours, order phone and dining intro. Each method builds its request, logs the URL, and passes a
 * new result object holding this manager, which keeps the callback cast from the context. Only the
 * shop-info load also starts a StopWatch.
 */
package com.dradevik.market.shop;

import android.content.Context;

import com.dradevik.market.api.ApiClient;
import com.dradevik.market.api.ApiRequest;
import com.dradevik.market.api.ShopApi;
import com.dradevik.market.bean.User;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.StopWatch;

public class ShopSettingsManager {

	ShopInfoCallback callback;

	public ShopSettingsManager(Context ctx) {
		// Throws ClassCastException unless the context implements ShopInfoCallback.
		callback = (ShopInfoCallback) ctx;
	}

	/**
	 * Takes copies before user, the reverse of the other setters' argument order.
	 */
	public void setPrintCopies(int copies,User user) {
		ApiRequest req = ShopApi.setPrintNum(user, copies);
		ApiClient client = ApiClient.getInstance();
		AppLog.info("打印联数URL："+req.toUrl());
		client.request(req.toUrl(), new SetPrintCopiesCallback(this));
	}

	
	public void loadShopInfo(User user) {
		ApiRequest req = ShopApi.getShopInfo(user);
		
		ApiClient client = ApiClient.getInstance();
		AppLog.info("获取商家基础信息URL："+req.toUrl());
		StopWatch timer = new StopWatch();
		client.request(req.toUrl(), new ShopBaseInfoLoader(this, timer));

	}
	
	public void setDeliveryDistance(User user,float distance){
		// The float becomes a string by concatenation, so a distance of 3 is sent as "3.0".
		ApiRequest req = ShopApi.setSendDist(user, distance+"");
		
		ApiClient client = ApiClient.getInstance();
		AppLog.info("设置送餐距离："+req.toUrl());
		client.request(req.toUrl(), new SetDeliveryDistanceCallback(this));
	}
	public void setBusinessHours(User user,String hours){
		ApiRequest req = ShopApi.setOpTime(user, hours);
		
		ApiClient client = ApiClient.getInstance();
		AppLog.info("设置营业时间："+req.toUrl());
		client.request(req.toUrl(), new SetBusinessHoursCallback(this));
	}
	public void setOrderPhone(User user,String phone){
		ApiRequest req = ShopApi.setTel(user, phone);
		
		ApiClient client = ApiClient.getInstance();
		AppLog.info("设置订餐电话："+req.toUrl());
		client.request(req.toUrl(), new SetOrderPhoneCallback(this));
	}
	public void setDiningIntro(User user,String intro){
		ApiRequest req = ShopApi.setMemo(user, intro);
		
		ApiClient client = ApiClient.getInstance();
		AppLog.info("设置餐厅介绍："+req.toUrl());
		client.request(req.toUrl(), new SetIntroCallback(this));
	}
}
