/*
 * Puts the current shop and the clients passed in the intent on a Baidu map. initMap validates the
 * user's current shop, limits zoom to 8–19 and starts a reverse geocode of the shop's position.
 * The result callback hides the loading view, adds the shop marker and its address, animates to
 * zoom 14 and then adds one marker per client with usable coordinates; if the geocode fails only
 * client markers are drawn. Marker taps open an info window lifted above the marker, using the
 * stored address for the shop and the marker's bundle for clients.
 */
package com.dradevik.market.ui.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.dradevik.market.R;
import com.dradevik.market.bean.BindShop;
import com.dradevik.market.bean.ClientListBean;
import com.dradevik.market.bean.User;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.LoadingFrameLayout;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.DensityUtils;

import java.util.ArrayList;

public class OperationClientMapActivity extends BaseActivity implements
        BaiduMap.OnMarkerClickListener, OnGetGeoCoderResultListener {

	/**
	 * 百度地图View
	 */
	private MapView mapView;
	/**
	 * 百度地图控制器
	 */
	BaiduMap baiduMap;
	/**
	 * 地址编码
	 */
	private GeoCoder geoCoder = null;
	/***
	 * 商店图标
	 */
	private BitmapDescriptor shopIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.ico_shop_location);
	/**
	 * 客户位置图标
	 */
	private BitmapDescriptor clientIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.client_location_marker);
	/**
	 * LoadingFrameLayout
	 */
	private LoadingFrameLayout loadingView;
	/**
	 * 商家位置
	 */
	private LatLng shopLatLng;
	/**
	 * 当前得到的数据
	 */
	private ArrayList<ClientListBean> clients;
	/**
	 * 商家数据
	 */
	private BindShop shop;
	/**
	 * 商家位置和文字
	 */
	private Overlay shopOverlay;
	/**
	 * 商家位置的描述
	 */
	private String shopAddress;
	/**
	 * InfoWindow中间点Y
	 */
	private int infoWindowYOffset;

	private void initViews(){
		mapView = (MapView) findView(R.id.client_map);
		loadingView = (LoadingFrameLayout) findView(R.id.client_map_loadingView);
	}
	
	/**
	 * 显示InfoWindow
	 * 
	 * @param latLng
	 * @param address
	 */
	private void showInfoWindow(LatLng latLng, String address) {
		TextView textView = (TextView) LayoutInflater.from(this).inflate(
				R.layout.tv_baidu_map_info_window, null);
		Projection pro = baiduMap.getProjection();
		// Moves the anchor up on screen by infoWindowYOffset pixels and converts back to a map
		// position, so the window sits above the marker; a marker at y=500 with an 80 px offset
		// anchors the window at y=420.
		Point point = pro.toScreenLocation(latLng);
		point.y -= infoWindowYOffset;
		LatLng _latLng = baiduMap.getProjection().fromScreenLocation(point);
		textView.setText(address);
		InfoWindow.OnInfoWindowClickListener listener = new OperationClientMapInfoWindowListener(this);
		baiduMap.showInfoWindow(new InfoWindow(textView, _latLng, listener));
	}

	/**
	 * 初始化地图
	 */
	private void initMap() {
		/**
		 * 显示LoadingView
		 */
		setVisibleLayout(loadingView);
		loadingView.showLoading("");
		// 得到列表数据
		clients = getIntent().getParcelableArrayListExtra("client_list_data");
		// 得到商家数据
		User user = AppData.instance.getCurrentUser();
		// Without a user, or below without a shop with positive coordinates, the screen closes
		// before baiduMap and geoCoder are assigned.
		if (user == null) {
			AppLog.error("数据异常，退出");
			finish();
			return;
		}
		shop = user.getCurrentBindShop();

		// 判断数据是否异常
		if (shop == null || shop.lat <= 0 || shop.lng <= 0) {
			AppLog.error("数据异常，退出");
			finish();
			return;
		}

		// 初始化各种参数
		infoWindowYOffset = DensityUtils.dpToPx(this, 40.0f);
		shopLatLng = new LatLng(shop.lat, shop.lng);
		baiduMap = mapView.getMap();
		// 设置地图最大和最小的缩放级别
		baiduMap.setMaxAndMinZoomLevel(8.0f, 19.0f);
		// 设置是否显示建筑物
		baiduMap.setBuildingsEnabled(true);
		// Drawing waits for this reverse geocode; nothing is added to the map until its result
		// arrives.
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
				.location(shopLatLng));
	}

	/**
	 * 添加客户标记
	 */
	private void addClientMarkers() {
		// Nothing to draw when the intent carried no clients.
		if (clients == null || clients.size() <= 0) {
			return;
		}
		for (ClientListBean bean : clients) {
			// Clients with zero or negative coordinates are skipped rather than placed.
			if (bean == null || bean.lat <= 0 || bean.lnt <= 0) {
				continue;
			}
			LatLng latLng = new LatLng(bean.lat, bean.lnt);
			OverlayOptions options = new MarkerOptions().position(latLng)
					.icon(clientIcon).draggable(false);
			Marker marker = (Marker) baiduMap.addOverlay(options);
			// 设置标记
			Bundle bundle = new Bundle();
			bundle.putString("client_addr", bean.addr);
			bundle.putString("client_mobile", bean.nickname);
			bundle.putDouble("lat", bean.lat);
			bundle.putDouble("", bean.lnt);
			marker.setExtraInfo(bundle);
		}
	}

	public void back(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.operation_client_map_activity);
		initViews();
		initMap();
	}

	// 以下是同Activity相关的方法
	@Override
	protected void onDestroy() {
		// 数据异常提前退出时地图和编码器可能尚未初始化
		if (baiduMap != null) {
			baiduMap.setMyLocationEnabled(false);
		}
		mapView.onDestroy();
		if (geoCoder != null) {
			geoCoder.destroy();
		}
		// The icons are released after the map view that used them is destroyed.
		clientIcon.recycle();
		shopIcon.recycle();
		super.onDestroy();
	}

	// 响应OnGetGeoCoderResultListener
	@Override
	public void onGetGeoCodeResult(GeoCodeResult geocodeResult) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
		// On failure the loading view still goes away and client markers are drawn, but no shop
		// marker is added, so shopOverlay stays null.
		if (reverseGeoCodeResult == null
				|| reverseGeoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
			AndroidUtils.showToast(this, "抱歉，未能找到结果");
			setGoneLayout(loadingView);
			addClientMarkers();
			return;
		}
		setGoneLayout(loadingView);
		// Clears earlier overlays before the shop marker goes in, so the client markers added
		// afterwards are kept.
		baiduMap.clear();
		OverlayOptions options = new MarkerOptions().position(
				reverseGeoCodeResult.getLocation()).icon(shopIcon);
		shopOverlay = baiduMap.addOverlay(options);
		// 设置商户地址描述
		ReverseGeoCodeResult.AddressComponent addrComponent = reverseGeoCodeResult
				.getAddressDetail();
		// City, district, street and number are joined with no separator, and a null city becomes
		// the text "null" through String.valueOf.
		shopAddress = new StringBuilder(String.valueOf(addrComponent.city))
				.append(addrComponent.district).append(addrComponent.street)
				.append(addrComponent.streetNumber).toString();
		// 是地图移动到指定位置
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newLatLngZoom(reverseGeoCodeResult.getLocation(), 14.0f);
		// Centres on the geocoded location at zoom 14, animated over 500 ms.
		baiduMap.animateMapStatus(mMapStatusUpdate, 500);

		// 添加客户标记
		addClientMarkers();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		boolean ret = true;
		// Identity check against the stored shop overlay; the shop window uses shopLatLng and the
		// geocoded address.
		if (marker == shopOverlay) {
			showInfoWindow(shopLatLng, "" + shopAddress);
		} else {
			Bundle extraInfo = marker.getExtraInfo();
			// Markers without extras return false, leaving the click unhandled here.
			if (extraInfo == null) {
				ret = false;
			} else {
				showInfoWindow(
						new LatLng(extraInfo.getDouble("lat"), extraInfo
								.getDouble("")),
						new StringBuilder().append(extraInfo.getString("client_mobile"))
								.append("").append(extraInfo.getString("client_addr"))
								.toString());
			}
		}
		return ret;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The click listener is registered in onResume, after initMap has assigned baiduMap on the
		// normal path.
		baiduMap.setOnMarkerClickListener(this);
	}
}
