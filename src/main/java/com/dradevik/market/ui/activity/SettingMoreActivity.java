/*
 * Screen for the shop's extra settings. On create it shows the cached ShopBaseBean from
 * ShopBaseStore, then loads the category list from ShopSettingsApi behind a loading view. Each row
 * opens an editor page for a result; onActivityResult stores the returned value in a pending field
 * and sends it. The matching ShopSettingCallback method then either shows an error whose retry
 * listener resends that pending field, or writes the pending value into shopBase, saves it locally
 * and redraws the texts, so the local copy changes only after the server reports success.
 */
package com.dradevik.market.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.bean.ShopBaseBean;
import com.dradevik.market.bean.ShopBaseCateInfo;
import com.dradevik.market.bean.User;
import com.dradevik.market.shop.ShopSettingCallback;
import com.dradevik.market.shop.ShopSettingsApi;
import com.dradevik.market.shopinfo.ShopBaseStore;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.LoadingFrameLayout;
import com.dradevik.market.ui.widget.OnRetryListener;
import com.dradevik.market.util.AndroidUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 更多设置：餐厅类别、餐盒费、起送价、配送费、餐厅位置
 */
public class SettingMoreActivity extends BaseActivity implements View.OnClickListener, ShopSettingCallback {

	/**
	 * user and shopService are package-visible because the retry listeners in this package read
	 * them; while user is null, onActivityResult and every retry send nothing.
	 */
	User user;
	ShopSettingsApi shopService;
	/**
	 * The values being sent, kept for the retry listeners: delivery fee, category codes, box fee,
	 * minimum order and over-distance price.
	 */
	float pendingDeliveryFee;
	String pendingCateCode;
	float pendingBoxFee;
	float pendingStartPrice;
	float pendingOverDistancePrice;
	/**
	 * Space-separated category names from the editor, never sent to the server; they are kept only
	 * to rebuild shopBase.cgs after a successful category update.
	 */
	private String pendingCate;

	private LoadingFrameLayout loadingView;
	private LinearLayout rootLayout;
	private TextView cateText;
	private TextView boxText;
	private TextView minMoneyText;
	private TextView outsideText;
	private ShopBaseStore shopBaseStore;
	private ShopBaseBean shopBase;
	/**
	 * Full choice list for the category editor; it stays null until onCateListLoaded reports
	 * success and is an ArrayList because putParcelableArrayListExtra requires one.
	 */
	private ArrayList<ShopBaseCateInfo> cateList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_more_activity);
		loadingView = findView(R.id.setting_more_loadingView);
		rootLayout = findView(R.id.ll_setting_more_root);
		cateText = findView(R.id.tv_setting_more_cate);
		boxText = findView(R.id.tv_setting_more_box);
		minMoneyText = findView(R.id.tv_setting_more_minmoney);
		outsideText = findView(R.id.tv_setting_more_outside);
		// The address row is wired to the same handler, but onClick opens its page without a
		// request code, so onActivityResult never sees it.
		for (int id : new int[] { R.id.layout_setting_more_cate, R.id.layout_setting_more_box,
				R.id.layout_setting_more_minmoney, R.id.layout_setting_more_outside, R.id.layout_setting_more_address })
			findViewById(id).setOnClickListener(this);

		user = AppData.instance.getCurrentUser();
		shopBaseStore = new ShopBaseStore(this);
		// shopBase must be loaded before showValues, which reads its fields, and shopService is
		// built with this activity as its callback before loadCateList, whose answer arrives in
		// onCateListLoaded.
		shopBase = shopBaseStore.loadShopBase();
		showValues();
		shopService = new ShopSettingsApi(this);
		// The loading view covers the settings until the category list arrives, so no row can be
		// tapped before cateList is filled on success.
		showLoading();
		shopService.loadCateList();
	}

	private void showValues() {
		// cgs is the JSON array text that onCateSet writes; the helper turns it into names, so
		// entries named A and B show as "A B", and a null result shows no text.
		String[] cates = ShopBaseCateInfo.getShopBaseCateInfos(shopBase.cgs);
		cateText.setText(cates == null ? "" : TextUtils.join(" ", cates));
		// Floats are shown through string concatenation, so a box fee of 2 appears as "2.0".
		boxText.setText(shopBase.lp + "");
		minMoneyText.setText(shopBase.min_p + "");
		// Delivery fee and over-distance price share one row, e.g. dp 5 and dist_p 20 show as "5.0
		// / 20.0".
		outsideText.setText(shopBase.dp + " / " + shopBase.dist_p);
	}

	private void showLoading() {
		setVisibleLayout(loadingView);
		setGoneLayout(rootLayout);
		loadingView.showLoading("加载中...");
	}

	/**
	 * A positive status shows the error view, whose retry sends the value again; otherwise the
	 * message is toasted and true returned.
	 */
	private boolean showResult(int status, String message, OnRetryListener retry) {
		if (status > 0) {
			// On failure the loading view stays up and the settings stay hidden, so only the error
			// and its retry are reachable; status 0 or below counts as success.
			loadingView.showError("操作失败", message);
			loadingView.setRetryListener(retry);
			return false;
		}
		setGoneLayout(loadingView);
		setVisibleLayout(rootLayout);
		AndroidUtils.showToast(this, message);
		return true;
	}

	/**
	 * Writes the whole cached bean to the store first, then refreshes the row texts from it.
	 */
	private void saveShopBase() {
		shopBaseStore.saveShopBase(shopBase);
		showValues();
	}

	@Override
	public void onCateListLoaded(int status, String message, List<ShopBaseCateInfo> list) {
		// A failed category load is retried through a MoreRefreshListener instead of one of the
		// resend listeners.
		if (status > 0) {
			loadingView.showError("加载失败", message);
			loadingView.setRetryListener(new MoreRefreshListener(this));
		} else {
			// The list is copied into an ArrayList so it can later be passed as a parcelable extra
			// to the category editor.
			cateList = new ArrayList<ShopBaseCateInfo>(list);
			setGoneLayout(loadingView);
			setVisibleLayout(rootLayout);
		}
	}

	@Override
	public void onDeliveryFeeSet(int status, String message) {
		if (showResult(status, message, new MoreDeliveryFeeRetryListener(this))) {
			// Only on success is the pending value copied into the cache; a failed send leaves
			// shopBase as it was, so the row keeps its old value.
			shopBase.dp = pendingDeliveryFee;
			saveShopBase();
		}
	}

	@Override
	public void onCateSet(int status, String message) {
		if (showResult(status, message, new MoreCateRetryListener(this))) {
			// cgs is rebuilt from the names rather than the codes that were sent: pendingCate "A
			// B" becomes [{"cg_name":"A"},{"cg_name":"B"}].
			JSONArray cgs = new JSONArray();
			for (String name : pendingCate.split(" "))
				cgs.put(new JSONObject(Collections.singletonMap("cg_name", name)));
			shopBase.cgs = cgs.toString();
			saveShopBase();
		}
	}

	@Override
	public void onBoxFeeSet(int status, String message) {
		if (showResult(status, message, new MoreBoxFeeRetryListener(this))) {
			shopBase.lp = pendingBoxFee;
			saveShopBase();
		}
	}

	@Override
	public void onStartPriceSet(int status, String message) {
		if (showResult(status, message, new MoreStartPriceRetryListener(this))) {
			shopBase.min_p = pendingStartPrice;
			saveShopBase();
		}
	}

	@Override
	public void onOverDistancePriceSet(int status, String message) {
		if (showResult(status, message, new MoreOverDistancePriceRetryListener(this))) {
			shopBase.dist_p = pendingOverDistancePrice;
			saveShopBase();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Request codes 401 to 404 must match the cases in onActivityResult, which uses them to
		// tell which value came back.
		case R.id.layout_setting_more_cate:
			Intent cateIntent = new Intent(this, SettingCatePage.class);
			cateIntent.putExtra("old_cate", ShopBaseCateInfo.getShopBaseCateInfos(shopBase.cgs));
			cateIntent.putParcelableArrayListExtra("all_cate", cateList);
			startActivityForResult(cateIntent, 401);
			break;
		case R.id.layout_setting_more_box:
			// Each editor receives the current cached value under an old_ key so it can show it
			// and report only a new one.
			startActivityForResult(new Intent(this, SettingBoxPage.class).putExtra("old_lp", shopBase.lp), 402);
			break;
		case R.id.layout_setting_more_minmoney:
			startActivityForResult(new Intent(this, SettingMinMoneyPage.class).putExtra("old_min_p", shopBase.min_p), 403);
			break;
		case R.id.layout_setting_more_outside:
			startActivityForResult(new Intent(this, SettingOutsidePage.class).putExtra("old_dp", shopBase.dp)
					.putExtra("old_dist_p", shopBase.dist_p), 404);
			break;
		case R.id.layout_setting_more_address:
			startActivity(new Intent(this, SettingAddressPage.class));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled editors, results without data and a missing user all return here before the
		// loading view is shown or anything is sent.
		if (RESULT_OK != resultCode || data == null || user == null)
			return;
		// The loading view is shown before sending; the matching callback hides it through
		// showResult.
		showLoading();
		switch (requestCode) {
		case 401:
			pendingCateCode = data.getStringExtra("new_cate_code");
			pendingCate = data.getStringExtra("new_cate");
			shopService.setCate(user, pendingCateCode);
			break;
		case 402:
			// A missing extra falls back to 0f, which would then be sent as the new fee.
			pendingBoxFee = data.getFloatExtra("new_lp", 0f);
			shopService.setBoxFee(user, pendingBoxFee);
			break;
		case 403:
			pendingStartPrice = data.getFloatExtra("new_min_p", 0f);
			shopService.setStartPrice(user, pendingStartPrice);
			break;
		// The outside editor returns only the prices that changed, so one or both of these
		// requests may run; with both, two callbacks follow and each updates its own field.
		case 404:
			if (data.hasExtra("new_dp")) {
				pendingDeliveryFee = data.getFloatExtra("new_dp", 0f);
				shopService.setDeliveryFee(user, pendingDeliveryFee);
			}
			if (data.hasExtra("new_dist_p")) {
				pendingOverDistancePrice = data.getFloatExtra("new_dist_p", 0f);
				shopService.setOverDistancePrice(user, pendingOverDistancePrice);
			}
			break;
		}
	}

	public void back(View v) {
		finish();
	}
}
