/*
 * Sends a merchant's dish requests and gives each reply its own callback, which reports to the
 * DishCallback that the context was cast to. An edit takes two steps. First, requestEditToken
 * fetches a random token. Then DishEditCallback signs it and calls deleteDish, updateDish or
 * addDish, whose callbacks report through onDeleteResult, onModifyResult or onAddResult. Those
 * three methods are package-private, so code outside the package starts an edit through
 * requestEditToken.
 */
package com.dradevik.market.shop;

import android.content.Context;

import com.dradevik.market.bean.Ps;
import com.dradevik.market.bean.User;
import com.dradevik.market.api.ApiClient;
import com.dradevik.market.api.ResultCallback;
import com.dradevik.market.api.ShopApi;
import com.dradevik.market.ui.activity.DishEditPage.EditAction;
import com.dradevik.market.util.AppLog;

public class DishManager {

	DishCallback listener;

	public DishManager(Context context) {
		super();
		// Throws ClassCastException if the context does not implement DishCallback.
		listener= (DishCallback) context;
	}


    void updateDish(User user, Ps ps, int dishIndex, String content) {
        String url= ShopApi.modifyProduct(user, ps, dishIndex, content).toUrl();
        AppLog.info("获取修改菜品 URL："+ url);
        ApiClient run = ApiClient.getInstance();
        ResultCallback callback= new ModifyDishCallback(this);
        run.request(url, callback);
    }




    /**
     * The content must be the signed token that DishEditCallback built from the token reply.
     */
    final void deleteDish(User user, Ps ps, String content) {
        String url= ShopApi.deleteProduct(user, ps, content).toUrl();
        AppLog.info("获取删除菜品 URL："+ url);
        ApiClient run = ApiClient.getInstance();
        ResultCallback callback= new DeleteDishCallback(this);
        run.request(url, callback);
    }

    final void addDish(User user, Ps ps, int i, String content) {
        String url= ShopApi.addProduct(user, ps, i, content).toUrl();
        AppLog.info("获取增加菜品 URL："+ url);
        ApiClient run = ApiClient.getInstance();
        ResultCallback callback= new AddDishCallback(this);
        run.request(url, callback);
    }

	public void loadAllDishes(User user) {
		String url= ShopApi.getAllProducts(user).toUrl();
		AppLog.info("获取商家所有菜品信息URL："+ url);
		ApiClient run = ApiClient.getInstance();
		ResultCallback callback= new LoadDishCallback(this);
		run.request(url, callback);
	}

	/**
	 * The callback keeps the user, Ps, index and action until the token arrives, because the edit
	 * request needs the signed token as its content.
	 */
	public void requestEditToken(User user, Ps ps, int index, EditAction action) {
		String url= ShopApi.getToken().toUrl();
		AppLog.info("获取菜品操作时随机TOKEN值 URL："+ url);
		ApiClient run = ApiClient.getInstance();
		ResultCallback callback= new DishEditCallback(this, user, action, ps, index);
		run.request(url, callback);
	}

}
