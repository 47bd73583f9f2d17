package com.dradevik.market.shop;

import com.dradevik.market.bean.ShopBaseCateInfo;

import java.util.List;

/**
 * 商家个性化设置的回调接口集
 */
public interface ShopSettingCallback {

	/**
	 * 设置配送费的回调接口
	 * 
	 * @param status
	 *            回调状态
	 * @param message
	 *            回调消息
	 */
	public void onDeliveryFeeSet(int status, String message);

	/**
	 * 设置餐厅类别的回调接口
	 * 
	 * @param status
	 *            回调状态
	 * @param message
	 *            回调消息
	 */
	public void onCateSet(int status, String message);

	/**
	 * 设置餐盒费的回调接口
	 * 
	 * @param status
	 *            回调状态
	 * @param message
	 *            回调消息
	 */
	public void onBoxFeeSet(int status, String message);

	/**
	 * 设置满多少起送的回调接口
	 * 
	 * @param status
	 *            回调状态
	 * @param message
	 *            回调消息
	 */
	public void onStartPriceSet(int status, String message);

	/**
	 * 设置超距满多少起送的回调接口
	 * 
	 * @param status
	 *            回调状态
	 * @param message
	 *            回调消息
	 */
	public void onOverDistancePriceSet(int status, String message);

	/**
	 * 获取所有餐厅类型回调
	 * 
	 * @param status
	 *            回调状态
	 * @param message
	 *            回调消息
	 * @param cateList
	 *            所有餐厅类型信息列表
	 */
	public void onCateListLoaded(int status, String message,
			List<ShopBaseCateInfo> cateList);

}
