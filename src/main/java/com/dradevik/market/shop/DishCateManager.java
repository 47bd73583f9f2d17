/*
 * Issues the category requests: a list load, and edits that always begin with a token request.
 * fetchEditTokenAndRun asks for the token; DishCateEditHandler signs it and calls back into
 * addCategory, modifyCategory, deleteCategory or sortCategories, which send the actual edit
 * carrying that token. The listener taken from the context is shared by every callback created
 * here.
 */
package com.dradevik.market.shop;

import android.content.Context;

import com.dradevik.market.api.ApiClient;
import com.dradevik.market.api.ApiRequest;
import com.dradevik.market.api.ShopApi;
import com.dradevik.market.bean.DishCateBean;
import com.dradevik.market.bean.User;
import com.dradevik.market.ui.activity.DishCateEditPage.EditCateAction;
import com.dradevik.market.util.AppLog;

import java.util.List;

/**
 * Manages dish category loading and edit operations.
 *
 * Loads categories from API and performs token-based edit actions:
 *   add, modify, delete, and sort categories. Results are passed to
 * the {@link CateCallback} listener.
 */
public class DishCateManager {
	CateCallback listener;

	public DishCateManager(Context context) {
		// Throws ClassCastException unless the context implements CateCallback.
		listener = (CateCallback) context;
	}

	public void loadCategories(User user) {
		ApiRequest api = ShopApi.getItems(user);
		String URL = api.toUrl();
		AppLog.info("获取所有 菜品类别 信息URL：" + URL);
		// DishCateListHandler reports through onCateList on this same listener.
		ApiClient.getInstance().request(URL, new DishCateListHandler(this));
	}
	
	/**
	 * Fetches a fresh edit token and executes the requested edit action.
	 * 
	 * @param user
	 *            current user
	 * @param bean
	 *            dish category to modify (may be null)
	 * @param categories
	 *            category list (for sorting)
	 * @param action
	 *            ADD, MODIFY, DELET or SORT
	 * @param newName
	 *            new name for the category (used when editing)
	 * @param nme
	 *            name of the category to add
	 */
	public void fetchEditTokenAndRun(User user, DishCateBean bean, List<DishCateBean> categories, String nme, String newName,
			EditCateAction action) {
		ApiRequest api = ShopApi.getToken();
		String URL = api.toUrl();
		AppLog.info("获取菜品类别操作时随机TOKEN值 URL：" + URL);
		// The handler constructor takes newName before the add name, hence newName then nme here.
		ApiClient.getInstance().request(URL,new DishCateEditHandler(this, user, action, bean, newName,nme, categories));
	}

	/**
	 * Called by DishCateEditHandler with the token it has just signed.
	 */
	void addCategory(User user, String token, String name) {
		ApiRequest api = ShopApi.addItemByName(user, token, name);
		String URL = api.toUrl();
		AppLog.info("获取增加菜品类别 URL：" + URL);
		ApiClient.getInstance().request(URL, new AddCateCallback(this));
	}

	/**
	 * Modifies the name of an existing dish category.
	 * 
	 * @param user
	 *            current user
	 * @param token
	 *            valid edit token from server
	 * @param cate
	 *            category to modify
	 * @param name
	 *            new category name
	 */
	final void modifyCategory(User user, String token, DishCateBean cate, String name) {
		ApiRequest api = ShopApi.modifyDishItem(user, token, cate,name);
		String URL = api.toUrl();
		AppLog.info("获取修改菜品 URL：" + URL);
		ApiClient.getInstance().request(URL, new ModifyCateCallback(this));
	}

	/**
	 * Deletes a dish category.
	 * 
	 * @param user
	 *            current user
	 * @param token
	 *            valid edit token from server
	 * @param bean
	 *            category to delete
	 */
	void deleteCategory(User user, String token, DishCateBean bean) {
		ApiRequest api = ShopApi.deleteDishItem(user, token, bean);
		String URL = api.toUrl();

		AppLog.info("获取删除菜品 URL：" + URL);
		ApiClient.getInstance().request(URL, new DishCategoryDeleteCallback(this));
	}

	/**
	 * Save the sorted category order back to the server.
	 * 
	 * @param user
	 *            current user
	 * @param token
	 *            valid edit token from server
	 * @param categories
	 *            sorted list of categories
	 */
	void sortCategories(User user, String token, List<DishCateBean> categories) {
		// The list reaching here is the same object passed to fetchEditTokenAndRun, so changes
		// made to it before the token arrives are what gets sent.
		ApiRequest api = ShopApi.getOrderItems(user, token, categories);
		String URL = api.toUrl();
		AppLog.info("获取 排序菜品类别 URL：" + URL);
		ApiClient.getInstance().request(URL, new SortCateCallback(this));
	}
}
