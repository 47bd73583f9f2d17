/*
 * Lets a merchant see and save the map position of their bound shop. On create it asks
 * BindShopManager to load the current user's shop. onBindShopLoaded copies the shop id and
 * coordinates into bindShop and starts a reverse geocode; its result draws a marker, centres the
 * map, fills the city, address and coordinate fields and reveals the submit button. Relocate
 * starts or re-requests a LocationClient fix handled by LocationReceiver, and submit sends
 * bindShop's coordinates through setShopLocation, whose result arrives in onLocationSet. Each wait
 * or error swaps loadingView in for rootLayout and back.
 */
package com.dradevik.market.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult.AddressComponent;
import com.dradevik.market.R;
import com.dradevik.market.bean.BindShop;
import com.dradevik.market.bean.User;
import com.dradevik.market.shop.BindShopCallback;
import com.dradevik.market.shop.BindShopManager;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.ByteLengthLimitWatcher;
import com.dradevik.market.ui.widget.LoadingFrameLayout;
import com.dradevik.market.ui.widget.OnRetryListener;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.AppLog;

/**
 * Acts as its own click listener, geocoder listener and shop-manager callback, so every
 * asynchronous result comes back to this instance and works on the shared bindShop and view
 * fields.
 */
public class SettingAddressPage extends BaseActivity implements
		OnClickListener, OnGetGeoCoderResultListener, BindShopCallback{

	/**
	 * 根布局
	 */
	LinearLayout rootLayout;
	/**
	 * 加载框
	 */
	LoadingFrameLayout loadingView;
	/**
	 * 市，区县
	 */
	private TextView cityView;
	/**
	 * 详细地址
	 */
	private TextView addressView;
	/**
	 * 限制文字个数
	 */
	TextView sizeView;
	/**
	 * 定位监听
	 */
	public LocationReceiver locationListener = new LocationReceiver(this);
	/**
	 * 地图
	 */
	MapView mapView;
	/**
	 * 百度地图
	 */
	private BaiduMap baiduMap;
	/**
	 * 经度
	 */
	private TextView logView;
	/**
	 * 纬度
	 */
	private TextView latView;
	/**
	 * 保存按钮
	 */
	private Button submitButton;
    /**
     * 重新定位
     */
    Button relocateButton;
    /**
     * 用户类
     */
    User user;
    /**
     * 商家位置类
     */
    BindShop bindShop;
    /**
     * 位置服务
     */
    LocationClient locationClient;
    /**
     * 商家信息
     */
    BindShopManager shopService;
    /**
     * 地址解析
     */
    GeoCoder geoCoder = null; 
    private Button backButton;
    /**
     * 重试监听
     */
    OnRetryListener retryListener = new AddressReloadListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findView call below, otherwise those lookups have no
		// views to find.
		setContentView(R.layout.setting_address_page);
		// 商家信息加载类
		shopService = new BindShopManager(this);
        // 地址解析引擎
        geoCoder = GeoCoder.newInstance();
        // 监听地址解析
        geoCoder.setOnGetGeoCodeResultListener(this);
        //获取根布局
        rootLayout = (LinearLayout)findView(R.id.linear_setting_addr_root);
		// 加载显示层
		loadingView = (LoadingFrameLayout) findView(R.id.setting_address_loadingView);
		cityView = (TextView) findView(R.id.tv_loaciton_city);
		addressView = (TextView) findView(R.id.et_address_context);
		sizeView = (TextView) findView(R.id.tv_input_size);
		logView = (TextView)findView(R.id.tv_log);
		latView = (TextView)findView(R.id.tv_lat);
		submitButton = (Button) findView(R.id.btn_submit);
		relocateButton = (Button) findView(R.id.btn_re_loaction);
		backButton = (Button) findView(R.id.btn_setting_addr_back);
		mapView = (MapView)findView(R.id.bmapsView);
		// baiduMap is taken once here and reused by showAddress for clearing, markers and
		// recentering.
		baiduMap = mapView.getMap();

        relocateButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // The default retry reloads the page; onLocationSet later replaces it with
        // AddressSaveListener, so after a save error the retry button targets saving instead.
        loadingView.setRetryListener(retryListener);
		// 输入框监听
        ByteLengthLimitWatcher addressLimitWatcher = new ByteLengthLimitWatcher(
				60, (EditText) addressView);
		// The cast assumes the layout's address view is an EditText; the watcher enforces a limit
		// of 60 on it.
		addressView.addTextChangedListener(addressLimitWatcher);
		addressLimitWatcher.setListener(new AddressInputCounter(this, addressLimitWatcher));

        // 声明LocationClient类实例并配置定位参数
        initLocationClient();
		// Submit stays hidden until showAddress has filled the fields from a successful reverse
		// geocode, so coordinates cannot be sent before they are shown.
		submitButton.setVisibility(View.GONE);
		// 加载用户信息
		user = AppData.instance.getCurrentUser();
		// With no user or no bound shop only a toast appears; bindShop stays null and the relocate
		// and submit handlers then refuse with their own toasts.
		if (user == null) {
			// 获取商家信息失败
			AndroidUtils.showToast(this, "商家信息有误,请联系客服");
		} else {
			bindShop = user.getCurrentBindShop();
			if (bindShop == null) {
				// 获取商家信息失败
				AndroidUtils.showToast(this, "商家信息有误,请联系客服");
			} else {
				// The loading layer covers the form while loadBindShop runs; onBindShopLoaded
				// swaps the two back.
				setVisibleLayout(loadingView);
				setGoneLayout(rootLayout);
				loadingView.showLoading("");
				if (user != null) {
					// 加载商家信息
					shopService.loadBindShop(user);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		// 在activity执行onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
		mapView.onDestroy();
		// 停止定位，销毁地址解析
		locationClient.stop();
		// The geocoder and location client are released here because this activity created them in
		// onCreate.
		geoCoder.destroy();
		super.onDestroy();
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// 地图查找地址结束时调用
		setGoneLayout(loadingView);
		setVisibleLayout(rootLayout);
		// On a null or failed result the fields and map keep their previous content, and on a
		// first load submit stays hidden.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			AndroidUtils.showToast(this, "抱歉，未能找到结果");
			return;
		}
		AddressComponent addressCom = result.getAddressDetail();
		AppLog.error(" city " + addressCom.city + " district " + addressCom.district + " province " + addressCom.province
				+ " street " + addressCom.street + " streetNumber " + addressCom.streetNumber);
		showAddress(addressCom);
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	@Override
	public void onBackPressed() {
		// While loading is shown, back only returns to the form instead of closing the activity.
		if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
			setGoneLayout(loadingView);
			setVisibleLayout(rootLayout);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_setting_addr_back:
			//返回
			finish();
			break;
		case R.id.btn_re_loaction:
			//重新定位
			if (user == null || bindShop == null) {
				AndroidUtils.showToast(this, "定位商家位置失败");
			} else {
				if (locationClient != null) {
					setVisibleLayout(loadingView);
					setGoneLayout(rootLayout);
					loadingView.showLoading("正在定位当前位置,请稍后...");
					// The first tap starts the client, which triggers a fix; later taps find it
					// already started and ask for a fresh fix.
					if (!locationClient.isStarted()) {
						locationClient.start();
					} else {
						// 发起位置请求
						locationClient.requestLocation();
					}
					// Disabling relocate stops repeated taps from issuing more location requests
					// while one is pending.
					relocateButton.setEnabled(false);

				}
			}
			break;
		case R.id.btn_submit:
			// 提交数据
			if (user == null || bindShop == null) {
				AndroidUtils.showToast(this, "商家位置设置失败");
			} else {
				setVisibleLayout(loadingView);
				setGoneLayout(rootLayout);
				loadingView.showLoading("正在提交数据中,请稍后...");
				// Sends whatever coordinates bindShop holds at this moment; success or failure is
				// reported through onLocationSet.
				shopService.setShopLocation(user, bindShop.lng, bindShop.lat);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 显示详细地址
	 */
	private void showAddress(AddressComponent addressCom) {
		// LatLng takes latitude first, so the stored lat and lng are passed in that order.
		LatLng point = new LatLng(bindShop.lat, bindShop.lng);
		// Clearing first removes any earlier marker, leaving a single marker at the current
		// position.
		baiduMap.clear();
		// 构建Marker图标
		BitmapDescriptor bitmap = BitmapDescriptorFactory
				.fromResource(R.drawable.icon_gcoding);
		// 构建MarkerOption，用于在地图上添加Marker
		OverlayOptions option = new MarkerOptions().position(point).icon(
				bitmap);
		baiduMap.addOverlay(option);
		MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(point);
		baiduMap.setMapStatus(status);
		// 显示城市
		cityView.setText(addressCom.province + addressCom.city
				+ addressCom.district);
		// 显示详细地址
		addressView.setText(addressCom.street + addressCom.streetNumber);
		//设置光标
		Editable ea = ((EditText)addressView).getText();
		// Moves the cursor to the end of the new text so editing continues after the street
		// number.
		Selection.setSelection(ea, addressView.getText().length());
		logView.setText(bindShop.lng+"");
		latView.setText(bindShop.lat+"");
		submitButton.setVisibility(View.VISIBLE);
	}



	/**
	 * 定位
	 */
	private void initLocationClient() {
        locationClient = new LocationClient(this);     // 声明LocationClient类
        locationClient.registerLocationListener(locationListener);  // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType(""); // 设置坐标类型
        option.disableCache(false);
        locationClient.setLocOption(option);
	}

	@Override
	public void onLocationSet(int errorCode, String errMsg) {
        AndroidUtils.showToast(this, errMsg);
	    // A positive errorCode means failure: the error layer is shown and its retry now repeats
	    // the save. Zero or below returns to the form; the message is shown as a toast in both
	    // cases.
	    if(errorCode > 0){
            setVisibleLayout(loadingView);
            setGoneLayout(rootLayout);
            loadingView.showError(errMsg, "");
            loadingView.setRetryListener(new AddressSaveListener(this));
	    }else {
	        setGoneLayout(loadingView);
	        setVisibleLayout(rootLayout);
        }
	}

	@Override
	public void onBindShopLoaded(int errorCode, String errMsg,
			BindShop bindShop) {
		// On failure the retry listener stays the one set in onCreate, so retry reloads the shop.
		if (errorCode > 0) {
			AndroidUtils.showToast(this, errMsg);
			setVisibleLayout(loadingView);
			setGoneLayout(rootLayout);
			loadingView.showError(errMsg, "");
		} else {
			setGoneLayout(loadingView);
			setVisibleLayout(rootLayout);
			// 加载店铺ID， 经度， 纬度
			this.bindShop.sid = bindShop.sid;
			this.bindShop.lng = bindShop.lng;
			this.bindShop.lat = bindShop.lat;
			// 地址解析
			reverseGeocode();
		}
	}

	/**
	 * 地址解析
	 */
	private void reverseGeocode() {
		// The lookup is asynchronous and its answer arrives in onGetReverseGeoCodeResult.
		LatLng latLng = new LatLng(this.bindShop.lat, this.bindShop.lng);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
	}
}
