/*
 * Receives category results. Every operation reports an int code and a message, and the list
 * operation also delivers the categories.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.DishCateBean;

import java.util.List;

public interface CateCallback {

	void onFail(int code, String message);

	void onCateList(int code, String message, List<DishCateBean> cates);

	void onDeleteResult(int code, String message);

	void onModifyResult(int code, String message);

	void onAddResult(int code, String message);


}
