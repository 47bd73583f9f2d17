/*
 * Sends shop setting requests. Each method builds an ApiRequest through ShopApi, logs its URL, and
 * hands the URL to the shared ApiClient with a new result callback holding this object. Those
 * callbacks report back through the callback field. Because each request gets its own callback
 * instance, overlapping requests do not share status or message.
 */
package com.dradevik.market.shop;

import android.content.Context;

import com.dradevik.market.bean.User;
import com.dradevik.market.api.ApiClient;
import com.dradevik.market.api.ApiRequest;
import com.dradevik.market.api.ShopApi;
import com.dradevik.market.util.AppLog;

/**
 * 商家个性化设置管理器 主要完成餐厅类别设置、价格设置等
 */
public class ShopSettingsApi {

	ShopSettingCallback callback;
	
	public ShopSettingsApi(Context context) {
		// The context must implement ShopSettingCallback, or this cast throws ClassCastException.
		// A null context gives a null callback, which the result callbacks check for and skip.
		this.callback = (ShopSettingCallback) context;
	}
	
	
	/**
	 * 获取所有餐厅类别信息
	 * 
	 */
	public void loadCateList() {
		
		// Unlike every setter below, the category list request takes no user.
		ApiRequest request = ShopApi.getAllCategories();

		ApiClient client = ApiClient.getInstance();

		AppLog.info("获取餐厅的所有种类信息：" + request.toUrl());
		client.request(request.toUrl(), new CateListCallback(this));
	}


	/**
	 * 设置配送费
	 * 
	 * @param user
	 *            当前商家登录用户
	 * @param deliveryFee
	 *            配送费
	 */
	public void setDeliveryFee(User user, float deliveryFee) {

		ApiRequest request = ShopApi.setDeliveryPrice(user, deliveryFee);
		ApiClient client = ApiClient.getInstance();
		AppLog.info("设置配送费：" + request.toUrl());
		client.request(request.toUrl(), new SetDeliveryFeeCallback(this));
	}

	/**
	 * 设置餐厅类别
	 * 
	 * @param user
	 *            当前商家登录用户
	 * @param category
	 *            类别
	 */
	public void setCate(User user, String category) {

		ApiRequest request = ShopApi.setCategory(user, category);
		ApiClient client = ApiClient.getInstance();
		AppLog.info("设置餐厅类别：" + request.toUrl());
		client.request(request.toUrl(), new SetCateCallback(this));
	}

	/**
	 * 设置餐盒费
	 * 
	 * @param user
	 *            当前商家登录用户
	 * @param boxFee
	 *            餐盒费
	 */
	public void setBoxFee(User user, float boxFee) {
		
		// The box fee is sent through ShopApi.setLowBasePrice, and the over-distance price below
		// through setDistributionPrice, so the request builders do not share these methods' names.
		ApiRequest request = ShopApi.setLowBasePrice(user, boxFee);
		ApiClient client = ApiClient.getInstance();
		AppLog.info("设置餐盒费：" + request.toUrl());
		client.request(request.toUrl(), new SetBoxFeeCallback(this));
	}

	/**
	 * 设置满多少起送
	 * 
	 * @param user
	 *            当前商家登录用户
	 * @param price
	 *            满多少起送
	 */
	public void setStartPrice(User user, float price) {
		
		ApiRequest request = ShopApi.setMinPrice(user, price);
		ApiClient client = ApiClient.getInstance();
		AppLog.info("设置起送价：" + request.toUrl());
		client.request(request.toUrl(), new SetStartPriceCallback(this));
	}

	/**
	 * 设置超距满多少起送
	 * 
	 * @param user
	 *            当前商家登录用户
	 * @param price
	 *            超距满多少起送
	 */
	public void setOverDistancePrice(User user, float price) {

		ApiRequest request = ShopApi.setDistributionPrice(user, price);
		ApiClient client = ApiClient.getInstance();
		AppLog.info("设置超距起送价：" + request.toUrl());
		client.request(request.toUrl(), new SetOverDistancePriceCallback(this));
	}
}
