/*
 * Plain holder for one ad category: its code, display name and icon URL.
 */
package com.dradevik.market.bean;

import android.graphics.Bitmap;

/**
 * 广告类型
 */
public class AdCategoryBean {
	public int code;
	public String name;
	public String icon_url;
	public transient Bitmap bm; // 类型图标，不参与 Gson 解析

	public AdCategoryBean() {

	}
}
