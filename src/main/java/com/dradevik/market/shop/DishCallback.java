/*
 * The listener that DishManager's callbacks report to. List loads arrive via onDishList, deletes,
 * modifies and adds via their result methods, and the token step via onFail.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.DishBean;

import java.util.List;

public interface DishCallback {

	void onFail(int code, String message);

	void onDishList(int code, String message, List<DishBean> dishes);

	void onDeleteResult(int code, String message);

	void onModifyResult(int code, String message);

	void onAddResult(int code, String message);

}
