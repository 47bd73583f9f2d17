/*
 * Shows and edits a shop's basic settings. On creation, a loading view covers the layout while
 * ShopSettingsManager fetches the shop info; onShopBaseLoaded saves the result through
 * ShopBaseStore and fills in the summary texts. Tapping hours, distance, phone or intro opens an
 * editor page with request code 305, 306, 307 or 308 and the old value. onActivityResult then
 * keeps the new value in a pending field and sends it to the presenter, and the matching callback
 * writes it to the "shop_base_info" preferences, to shopBase and to the screen on success. The
 * print-copy count is picked in a dialog and, once confirmed by onPrintCopiesSet, saved into the
 * current bind shop and the user through AppData.
 */
package com.dradevik.market.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.bean.BindShop;
import com.dradevik.market.bean.ShopBaseBean;
import com.dradevik.market.bean.User;
import com.dradevik.market.shopinfo.SharedPrefsHelper;
import com.dradevik.market.shopinfo.ShopBaseStore;
import com.dradevik.market.shop.ShopInfoCallback;
import com.dradevik.market.shop.ShopSettingsManager;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.LoadingFrameLayout;
import com.dradevik.market.ui.widget.OnRetryListener;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.StringUtils;

/**
 * 餐厅基础信息设置
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener, ShopInfoCallback {
	
	private LinearLayout rootLayout;
	private RelativeLayout hoursLayout;
	private RelativeLayout distanceLayout;
	private RelativeLayout telLayout;
	private RelativeLayout printLayout;
	private RelativeLayout infoLayout;
	private RelativeLayout businessScopeLayout;
	private RelativeLayout moreLayout;
	private LoadingFrameLayout loadingView;
	private TextView hoursText;
	private TextView distanceText;
	private TextView telText;
	private TextView printText;

	/**
	 * When no user is logged in, no load is requested and the loading view stays up.
	 */
	User user;
	ShopSettingsManager presenter;
	/**
	 * Null until the first successful load. onClick only passes old values to the editor pages
	 * once this is set.
	 */
	private ShopBaseBean shopBase;
	private BindShop currentShop;
	private ShopBaseStore shopBaseLoader;

	/**
	 * The print count being applied. onPrintCopiesSet shows and stores it on success.
	 */
	int selectedPrintNum;
	/**
	 * These values are taken from onActivityResult and held until the matching callback writes
	 * them to preferences and shopBase, on success only.
	 */
	private float pendingDistance;
	private String pendingOpTime;
	private String pendingTel;
	private String pendingMemo;

	private void initViews() {
		hoursLayout = findView(R.id.layout_shopinfo_hours);
		distanceLayout = findView(R.id.layout_shopinfo_distance);
		telLayout = findView(R.id.layout_shopinfo_tel);
		printLayout = findView(R.id.layout_shopinfo_print);
		infoLayout = findView(R.id.layout_shopinfo_info);
		businessScopeLayout = findView(R.id.layout_shopinfo_business_scope);
		moreLayout = findView(R.id.layout_shopinfo_more);
		loadingView = findView(R.id.setting_loadingView);
		hoursText = findView(R.id.tv_item_hours_desc);
		distanceText = findView(R.id.tv_item_distance_desc);
		telText = findView(R.id.tv_item_phone_desc);
		printText = findView(R.id.tv_item_print_desc);
		rootLayout = findView(R.id.linear_setting_root);
	}

	/**
	 * Texts are blanked and the layout hidden behind the loading view until onShopBaseLoaded
	 * replaces them.
	 */
	private void initData() {
		hoursText.setText("");
		distanceText.setText("");
		telText.setText("");
		printText.setText("");

		user = AppData.instance.getCurrentUser();
		if (user != null)
			currentShop = user.getCurrentBindShop();

		setVisibleLayout(loadingView);
		setGoneLayout(rootLayout);
		loadingView.showLoading("加载中...");

		presenter = new ShopSettingsManager(this);
		if (user != null)
			presenter.loadShopInfo(user);

		shopBaseLoader = new ShopBaseStore(this);

		// Shows the count already held by the bind shop, without waiting for the server.
		refreshPrintText();
	}

	private void bindListeners() {
		loadingView.setRetryListener(retryListener);

		hoursLayout.setOnClickListener(this);
		distanceLayout.setOnClickListener(this);
		telLayout.setOnClickListener(this);
		printLayout.setOnClickListener(this);
		infoLayout.setOnClickListener(this);
		businessScopeLayout.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
	}

	/**
	 * Only counts 1 to 4 are shown. A count of 0 or 5 leaves the text blank, as initData set it.
	 */
	private void refreshPrintText() {
		if (currentShop != null && currentShop.pnum > 0
				&& currentShop.pnum >= 1 && currentShop.pnum <= 4)
			printText.setText(String.format(
					getString(R.string.setting_item_print_desc),
					currentShop.pnum));
	}

	/**
	 * Choosing an item is handled by SettingPrinterDialogListener. Any exception while building
	 * the dialog is logged and swallowed, so the tap simply does nothing.
	 */
	private void showPrintNumDialog() {
		try {
			AndroidUtils.createAlertDialogBuilder(this)
					.setTitle("设置打印单联数")
					.setItems(R.array.base_info_printNum,
							new SettingPrinterDialogListener(this))
					.setNegativeButton("取消", null).show();
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}

	/**
	 * An errorCode above 0 is a failure: the loading view shows the error and the settings stay
	 * hidden. A code of 0 or below restores the settings and shows the message as a toast. This
	 * ends the loading state that onActivityResult starts.
	 */
	private void showUpdateResult(int errorCode, String errorMessage) {
		if (errorCode > 0) {
			setVisibleLayout(loadingView);
			setGoneLayout(rootLayout);
			loadingView.showError("操作失败", errorMessage);
		} else {
			setGoneLayout(loadingView);
			setVisibleLayout(rootLayout);
			AndroidUtils.showToast(SettingActivity.this, errorMessage);
		}
	}

	/**
	 * Built with the activity and attached to the loading view in bindListeners, so "retry"
	 * reloads the shop info.
	 */
	OnRetryListener retryListener = new SettingReloadListener(this);

	@Override
	public void onPrintCopiesSet(int resultCode, String errorMessage) {
		// Only exactly 0 counts as success here, unlike the other setters, which fail only above
		// 0. The message is toasted either way.
		if (resultCode == 0) {
			printText.setText(String.format(
					getString(R.string.setting_item_print_desc),
					selectedPrintNum));
			// Writes the count into the bind shop and saves the user, so refreshPrintText shows it
			// after a restart.
			currentShop.pnum = selectedPrintNum;
			user.setCurrentBindShop(currentShop);
			AppData.instance.saveUser(user);
			AppLog.info("设置后的打印联数打印" + user.getCurrentBindShop().pnum);
		}
		AndroidUtils.showToast(SettingActivity.this, errorMessage);
	}

	@Override
	public void onShopBaseLoaded(int resultCode, String errorMessage,
			ShopBaseBean shopBase) {
		// On failure the layout stays hidden behind an error with a retry. A success with a null
		// bean leaves the loading view up.
		if (resultCode > 0) {
			setVisibleLayout(loadingView);
			setGoneLayout(rootLayout);
			loadingView.showError("网络出错", "点击“刷新重试”重新加载基础信息");
			AndroidUtils.showToast(SettingActivity.this, errorMessage);
		} else {
			if (null != shopBase) {
				setGoneLayout(loadingView);
				setVisibleLayout(rootLayout);
				this.shopBase = shopBase;

				// 存储最新的基础信息
				shopBaseLoader.saveShopBase(shopBase);

				// Trailing semicolons are trimmed from the hours and all semicolons removed from
				// the phone before display. The distance goes through the
				// setting_item_distance_tips format.
				hoursText.setText(StringUtils
						.trimTrailingSemicolons(shopBase.op_time));
				distanceText.setText(String.format(
						getString(R.string.setting_item_distance_tips),
						shopBase.send_dist));
				telText.setText(StringUtils.removeSemicolons(shopBase.tel));
			}
		}
	}

	@Override
	public void onBusinessHoursSet(int resultCode, String errorMessage) {
		// Each setter callback follows the same pattern: showUpdateResult first, then on failure
		// return, leaving the preferences, shopBase and the screen holding the old value.
		showUpdateResult(resultCode, errorMessage);
		if (resultCode > 0)
			return;
		SharedPrefsHelper.putString(
				SettingActivity.this,
				"shop_base_info",
				"op_time",
				pendingOpTime);

		this.shopBase.op_time = pendingOpTime;
		hoursText.setText(pendingOpTime);
	}


	/**
	 * 返回上一个页面
	 * 
	 * @param v
	 *            返回图标
	 */
	public void back(View v) {
		hideKeyboard(this);
		finish();
	}

	@Override
	public void onDeliveryDistanceSet(int resultCode, String errorMessage) {
		// On success the float is saved as "send_dist" and shown through the same format string
		// used after loading.
		showUpdateResult(resultCode, errorMessage);
		if (resultCode > 0)
			return;
		SharedPrefsHelper.putFloat(
				SettingActivity.this,
				"shop_base_info",
				"send_dist",
				pendingDistance);

		shopBase.send_dist = pendingDistance;
		distanceText.setText(String.format(
				getString(R.string.setting_item_distance_tips),
				pendingDistance));
	}

	@Override
	public void onOrderPhoneSet(int resultCode, String errorMessage) {
		// The raw value, semicolons included, is stored and kept in shopBase; only the text on
		// screen has them removed.
		showUpdateResult(resultCode, errorMessage);
		if (resultCode > 0)
			return;
		SharedPrefsHelper.putString(
				SettingActivity.this,
				"shop_base_info",
				"tel",
				pendingTel);

		shopBase.tel = pendingTel;
		telText.setText(StringUtils.removeSemicolons(pendingTel));
	}

	@Override
	public void onIntroSet(int resultCode, String errorMessage) {
		// The intro has no summary text on this screen, so only the preferences and shopBase are
		// updated.
		showUpdateResult(resultCode, errorMessage);
		if (resultCode > 0)
			return;
		SharedPrefsHelper.putString(
				SettingActivity.this,
				"shop_base_info",
				"memo",
				pendingMemo);

		shopBase.memo = pendingMemo;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled editor, or one returning no data, exits before the loading overlay appears.
		if (Activity.RESULT_OK != resultCode || data == null)
			return;

		setVisibleLayout(loadingView);
		setGoneLayout(rootLayout);
		loadingView.showLoading("加载中...");

		switch (requestCode) {
		// Codes 305 to 308 match those used in onClick for the hours, distance, phone and intro
		// pages.
		case 305:
			pendingOpTime = data.getStringExtra("new_op_time");
			if (!StringUtils.isNullOrEmpty(pendingOpTime))
				presenter.setBusinessHours(user, pendingOpTime);
			break;
		case 306:
			// A missing extra yields 0.0f, and a distance of 0 sends no request.
			pendingDistance = data.getFloatExtra(
					"new_send_dist", 0.0f);
			if (pendingDistance != 0.0f)
				presenter.setDeliveryDistance(user, pendingDistance);
			break;
		case 307:
			pendingTel = data.getStringExtra("new_tel");
			if (!StringUtils.isNullOrEmpty(pendingTel))
				presenter.setOrderPhone(user, pendingTel);
			break;
		case 308:
			pendingMemo = data.getStringExtra("new_memo");
			if (!StringUtils.isNullOrEmpty(pendingMemo))
				presenter.setDiningIntro(user, pendingMemo);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layout_shopinfo_hours:
			Intent hoursIntent = new Intent(SettingActivity.this,
					SettingHoursPage.class);
			if (shopBase != null) {
				// The old hours are passed trimmed, the same way they are displayed.
				hoursIntent.putExtra("old_op_time",
						StringUtils.trimTrailingSemicolons(shopBase.op_time));
			}
			startActivityForResult(hoursIntent, 305);
			break;
		case R.id.layout_shopinfo_distance:
			Intent distanceIntent = new Intent(SettingActivity.this,
					SettingDistancePage.class);
			if (shopBase != null) {
				distanceIntent.putExtra("old_send_dist",
						shopBase.send_dist);
			}
			startActivityForResult(distanceIntent, 306);
			break;
		case R.id.layout_shopinfo_tel:
			Intent telIntent = new Intent(SettingActivity.this,
					SettingTelPage.class);
			if (shopBase != null) {

				telIntent.putExtra("old_tel",
						shopBase.tel);
			}
			startActivityForResult(telIntent, 307);
			break;
		case R.id.layout_shopinfo_print:
			showPrintNumDialog();
			break;
		case R.id.layout_shopinfo_info:
			Intent infoIntent = new Intent(SettingActivity.this,
					SettingRestaurantInfoPage.class);
			if (shopBase != null)
				infoIntent.putExtra("old_memo", shopBase.memo);

			startActivityForResult(infoIntent, 308);
			break;
		// The business scope and more pages are started without a result, so nothing here reacts
		// to their return.
		case R.id.layout_shopinfo_business_scope:
			startActivity(new Intent(SettingActivity.this,
					SettingBusinessScopePage.class));
			break;
		case R.id.layout_shopinfo_more:
			startActivity(new Intent(SettingActivity.this,
					SettingMoreActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		// initData must run before bindListeners, which attaches listeners to the views it
		// prepares.
		initViews();
		initData();
		bindListeners();
	}

}
