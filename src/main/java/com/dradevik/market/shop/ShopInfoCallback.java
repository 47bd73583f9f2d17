package com.dradevik.market.shop;

import com.dradevik.market.bean.ShopBaseBean;

/**
 * 商家信息管理的回调接口集
 */
public interface ShopInfoCallback {

	/**
	 * 设置餐厅介绍回调
	 * 
	 * @param status
	 *            结果代码
	 * @param message
	 *            结果消息
	 */
	public void onIntroSet(int status, String message);

	/**
	 * 设置订餐电话回调
	 * 
	 * @param status
	 *            结果代码
	 * @param message
	 *            结果消息
	 */
	public void onOrderPhoneSet(int status, String message);

	/**
	 * 设置送餐距离回调
	 * 
	 * @param status
	 *            结果代码
	 * @param message
	 *            结果消息
	 */
	public void onDeliveryDistanceSet(int status, String message);

	/**
	 * 设置营业时间回调
	 * 
	 * @param status
	 *            结果代码
	 * @param message
	 *            结果消息
	 */
	public void onBusinessHoursSet(int status, String message);
	
	/**
	 * 设置打印联数回调
	 * 
	 * @param status
	 *            结果代码
	 * @param message
	 *            结果消息
	 */
	public void onPrintCopiesSet(int status, String message);
	
	/**
	 * 获取商家基础信息回调
	 * 
	 * @param status
	 *            结果代码
	 * @param message
	 *            结果消息
	 * @param shopBaseBean
	 *            商家基础信息
	 */
	public void onShopBaseLoaded(int status, String message,
			ShopBaseBean shopBaseBean);

}
