/*
 * Lets the shop owner view and edit up to four delivery areas as polygons on a Baidu map centred
 * on the bound shop. onCreate binds views and runs initData, which checks the current user and
 * shop coordinates, sets up the map, starts a reverse geocode of the shop position and creates a
 * BusinessScopeManager with this page as its callback. onMapLoaded caches the map projection and
 * posts a ScopeReloadTask; loaded areas arrive in onBusinessScopeLoaded and fill four parallel
 * polygon/price slots. In edit mode a long press adds an area in the first free slot, and saving
 * turns the slots into beans, encodes them and posts a ScopeUploadTask, with the outcome reported
 * to onBusinessScopeSet.
 */
package com.dradevik.market.ui.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMapLoadedCallback;
import com.baidu.mapapi.map.BaiduMap.OnMapLongClickListener;
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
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
import com.dradevik.market.bean.BusinessScopeBean;
import com.dradevik.market.bean.User;
import com.dradevik.market.shop.BusinessScopeCallback;
import com.dradevik.market.shop.BusinessScopeManager;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.AreaItemView;
import com.dradevik.market.ui.widget.LoadingFrameLayout;
import com.dradevik.market.ui.widget.ScopeOverlay;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.DensityUtils;
import com.dradevik.market.util.NumberFormatUtils;
import com.dradevik.market.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置我的可送餐范围页面
 * @detail 最多可设置四个投送范围，分别对应不同的四种颜色
 */
public class SettingBusinessScopePage extends BaseActivity 
implements OnClickListener ,OnMapLoadedCallback,OnMapLongClickListener,
	OnMapStatusChangeListener,OnGetGeoCoderResultListener,BusinessScopeCallback{

	
	// UI对象
	MapView  mapView;
	/**
	 * Taken from mapView in initData; it stays null if initData finishes early, which is why
	 * onDestroy checks it.
	 */
	BaiduMap baiduMap;
	/**
	 * Created only at the end of initData, so requestScope depends on initData having passed its
	 * user and shop checks.
	 */
	BusinessScopeManager scopeLoader;
	
	LoadingFrameLayout loadingView;
	
	private RelativeLayout btnRoot;
	
	private Button editButton;
	Button saveButton;
	private  TextView tipsText;// 操作提示(编辑还是保存)
	
	/**========地图上两个重要对象========*/
	private Projection projection; // 屏幕位置与地图经纬度对象
	/**
	 * Built from the bound shop's coordinates; it is the reverse-geocode input and the anchor for
	 * the address window after every map move.
	 */
	private  LatLng shopLocation;
	Marker shopMarker;
	
	// 当前用户
	User user;
	
	private BindShop bindShop;
	
	private GeoCoder geoCoder = null;
	/**
	 * Loaded when the page is constructed, used for the shop marker and recycled in onDestroy.
	 */
	private BitmapDescriptor markerIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.ico_shop_location);
	
	/**
	 * 是否处于编辑状态
	 */
	boolean editing;
	
	// 提醒标识符的偏移量
	private  int  infoWindowOffset; // 单位是px
	
	/*四个区域的容器布局*/
	private LinearLayout scopeLayoutOne,scopeLayoutTwo;
	
	// 地址文字
	String  address;
	
	// 配送范围多边形对象
	ScopeOverlay polygonOne,polygonTwo,polygonThree,polygonFour;

	// 配送范围的金额显示栏
	private AreaItemView priceOne,priceTwo,priceThree,priceFour;
	
	// 颜色池(相对应于配色池)
	SparseIntArray colorMap = new SparseIntArray(4);
	
	// 可重用的配色池
	SparseIntArray reusedColors = new SparseIntArray(4);
	
	// 以保存或加载的多边形数  上限是4个
	int polygonCount = 0;
	
	/**
	 * Created in onCreate after initData and bound to the main looper; onMapLoaded uses it to post
	 * the delayed reload.
	 */
	private Handler mainHandler ;
	
	// 是否从服务器加载完数据 不能在用户没加载数据前由本地随意生成一个范围
	private  boolean dataLoaded = false;
	
	/**
	 * Must run before initData, which immediately uses loadingView, mapView and btnRoot.
	 */
	private void bindViews(){
		tipsText = (TextView)findView(R.id.tv_setting_scope_tips);
		editButton = (Button)findView(R.id.btn_setting_scope_edit);
		saveButton = (Button)findView(R.id.btn_setting_scope_save);
		btnRoot = (RelativeLayout)findView(R.id.fl_setting_scope_btn_root);
		
		mapView = (MapView)findView(R.id.setting_scope_map);
		loadingView =(LoadingFrameLayout)findView( R.id.setting_scope_loadingView);
		
		scopeLayoutOne = (LinearLayout)findView(R.id.ll_setting_scope_one);
		scopeLayoutTwo = (LinearLayout)findView(R.id.ll_setting_scope_two);
	}
	
	/**
	 * 显示标识符对话框
	 */
	void showAddressWindow(LatLng  latLng){
		// The window is anchored above the shop rather than on it: the LatLng goes to a screen
		// point, is raised by infoWindowOffset pixels and is converted back. For example, a point
		// at y=800 with a 120 px offset (40 dp at density 3) is anchored at y=680. The text is the
		// current address, which stays null until a reverse geocode succeeds.
		TextView locationWindow = (TextView)LayoutInflater	.from(SettingBusinessScopePage.this)
				.inflate( R.layout.tv_baidu_map_info_window, null);
		// 获取屏幕上的点
		Point point = baiduMap.getProjection().toScreenLocation(latLng);
		point.y -= infoWindowOffset;
		LatLng ll = baiduMap.getProjection().fromScreenLocation(point);
		locationWindow.setText(address);
		InfoWindowCloseListener  markerlistener = new InfoWindowCloseListener(SettingBusinessScopePage.this);
		InfoWindow mInfoWindow = new InfoWindow(locationWindow, ll, markerlistener);
		// 显示mInfoWindow
		baiduMap.showInfoWindow(mInfoWindow);
	}
	
	/**
	 * 金额是否填写
	 * @param  item
	 */
	private  boolean isPriceValid(AreaItemView  item){
		// A null item is an empty slot and passes. Only a price of exactly -1 counts as not filled
		// in, so any other value, including 0, passes.
		if(item == null ){
			return true;
		}else if(-1f == item.getPrice()){
			return false;
		}else{
			return true;
		}

	}
	
	private   void   initData(){
		
		setVisibleLayout(loadingView);
		loadingView.showLoading("");
		
		// Keys 1 to 4 hold the default fill colour of the first to fourth area.
		// onBusinessScopeLoaded reads them by list position and onMapLongClick reads them by
		// polygonCount.
		colorMap.put(1, -1599381777); 
		colorMap.put(2, -1593851807);
		colorMap.put(3, -1604280587);
		colorMap.put(4, -1601978245);
		
		user = AppData.instance.getCurrentUser();
		// Converts 40 dp to pixels for the current screen density; showAddressWindow uses it as
		// the upward offset.
		infoWindowOffset = DensityUtils.dpToPx(this, 40f);
		
		// Without a user the page finishes at once, leaving baiduMap, geoCoder and scopeLoader
		// null.
		if(user==null){
			AppLog.error( "数据异常，退出");
			finish();
			return;
		}
					
		bindShop = user.getCurrentBindShop();
		
		
		// Any latitude or longitude of zero or below is rejected, not only a missing shop.
		if(null==bindShop||bindShop.lat<= 0 || bindShop.lng <=0){
			AppLog.error( "数据异常，退出");
			finish();
			return;
		}
		
		shopLocation = new LatLng(bindShop.lat, bindShop.lng);
		
		baiduMap =  mapView.getMap();
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		mapView.removeViewAt(2);
		// 设置地图缩放级别
		baiduMap.setMaxAndMinZoomLevel(8, 19);
		
		// 设置建筑物显示
		baiduMap.setBuildingsEnabled(true);
		
		// 绑定事件
		bindListeners();
		
		// The answer arrives in onGetReverseGeoCodeResult, which places the shop marker and stores
		// the address text.
		geoCoder = GeoCoder.newInstance();
		// 设置地理编码检索监听者
		geoCoder.setOnGetGeoCodeResultListener(this);
		// 根据商家位置反向获取地址
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
				.location( shopLocation));
		
		// 隐藏按钮组
		setGoneLayout(btnRoot);
		
		scopeLoader = new BusinessScopeManager(this);
		
	}
	
	
	/**
	 * 绑定事件和点击等
	 */
	private  void  bindListeners(){
		// 编辑按钮点击监听
		editButton.setOnClickListener(this);
		
		// 保存按钮点击监听
		saveButton.setOnClickListener(this);
				
		// 地图加载和长按事件
		baiduMap.setOnMapLongClickListener( this );
		// Loading stored areas begins from this callback, because polygons need the projection
		// that exists only once the map has loaded.
		baiduMap.setOnMapLoadedCallback( this);
		
		// 百度地图状态改变时间
		baiduMap.setOnMapStatusChangeListener(this);
		// mark的拖动事件
		baiduMap.setOnMarkerDragListener(new ScopeMarkerDragListener( this));
		// mark的单击事件
		baiduMap.setOnMarkerClickListener(new ScopeMarkerClickListener(this));
	}
	
	
	/**
	 *找出  配送范围多边形 要显示的容器
	 */
	private  LinearLayout  pickFreeLayout(){		
		// Each container holds two price rows, filled in order. The method returns null once both
		// containers hold two.
		if(scopeLayoutOne.getChildCount() < 2){
			return scopeLayoutOne;
		}else if(scopeLayoutTwo.getChildCount() < 2){
			return scopeLayoutTwo;
		}else{
			return null;
		}
	}
	
	/**
	 * 请求加载送餐范围
	 */
	final void  requestScope(){
		// The map stays hidden behind the loader until onBusinessScopeLoaded shows it again.
		loadingView.showLoading("加载送餐范围中...");
		setVisibleLayout(loadingView);
		setGoneLayout(mapView);
		scopeLoader.loadBusinessScope(user);
	}

	
	/**
	 * The page returns to the non-editing state whatever the result: the edit button is visible
	 * and the save button is re-enabled. A positive errorCode shows the server text; zero or below
	 * counts as success.
	 */
	@Override
	public void onBusinessScopeSet(int errorCode, String errorDesc) {
		
		// 设置按钮可以点击
		saveButton.setEnabled(true);
		saveButton.setClickable(true);
					
		editing = false;
		setVisibleLayout(editButton);
		setGoneLayout(saveButton);
		
		setVisibleLayout(mapView);
		setGoneLayout(loadingView);
		
		if(errorCode > 0){
			AndroidUtils.showToast(this, errorDesc);
		}else {
			AndroidUtils.showToast(this, "设置送餐范围成功");
		}
	}
	
	@Override
	public void onBusinessScopeLoaded(int errorCode, String errorDesc,
			List<BusinessScopeBean> bsbList) {
		
		setVisibleLayout(btnRoot);	
		
		// Long-press adding stays locked until this is true. It is set on success (errorCode ≤ 0)
		// and on code 20017, which the next branch treats as "no areas set yet".
		dataLoaded = errorCode <= 0 || 20017 == errorCode;
		
		if(20017 == errorCode
				|| errorCode <= 0 && (null==bsbList||bsbList.size()<=0)){
			setGoneLayout(loadingView);
			setVisibleLayout(mapView);
			AndroidUtils.showToast(this, "还没有设置过送餐范围");
		
		}else if(errorCode <= 0 ){
			setVisibleLayout(mapView);
			setGoneLayout(loadingView);	
			// 先把上限限制为0
			polygonCount = 0;
			for(int i = 1;i <= bsbList.size();i++){
				// 上限四个
				polygonCount ++;
				// Caps the count at four. With six beans, the fifth pass raises polygonCount to 5,
				// puts it back to 4 and stops, so extra beans are ignored.
				if(polygonCount > 4){
					polygonCount --;
					break;
				}
				
				AppLog.info( "======当前第几个多边形：" +i);
				BusinessScopeBean  bsb = bsbList.get(i-1);
				
			    // colorMap always holds four entries, so for positions 1 to 4 the stored colour is
			    // replaced by the default colour for that position.
			    if(colorMap.size() >= i){
			    	bsb.color = colorMap.get(i);
			    }
				AppLog.info( bsb.color + "");	
				
				switch(i){
					case 1:
						
						// 设置第一个多边形对象
						polygonOne = new ScopeOverlay(baiduMap,projection,bsb);
						// 添加到界面
						priceOne = addPriceView(polygonOne, 
								NumberFormatUtils.formatDecimal(Float.valueOf(bsb.price)));
						break;
					case 2:
						polygonTwo = new ScopeOverlay(baiduMap,projection,bsb);
						priceTwo = addPriceView(polygonTwo, 
								NumberFormatUtils.formatDecimal(Float.valueOf(bsb.price)));
						break;
					case 3:
						polygonThree = new ScopeOverlay(baiduMap,projection,bsb);
						priceThree = addPriceView(polygonThree, 
								NumberFormatUtils.formatDecimal(Float.valueOf(bsb.price)));
						break;
					case 4:
						polygonFour = new ScopeOverlay(baiduMap,projection,bsb);
						priceFour = addPriceView(polygonFour, 
								NumberFormatUtils.formatDecimal(Float.valueOf(bsb.price)));
						break;
					default:
						break;
							
					}
			
			}
			
	
			AppLog.info( polygonCount +"");
			
		}else {
			// Any other positive code shows the error with a retry listener; dataLoaded stays
			// false.
			loadingView.showError(errorDesc, "");
			loadingView.setRetryListener(new ScopeRetryListener(this));
			
		}

	}
	
	/**
	 * 把多边形和价格条联系起来
	 * @param polygon
	 * @param price
	 */
	private   AreaItemView  addPriceView(ScopeOverlay polygon,String price){
		
		// 找到容器layout，放进去
		LinearLayout  layout = pickFreeLayout();
		
		// 创建显示价格的栏
		AreaItemView view = new AreaItemView(this,polygon.getFillColor(),price);
		
		// 删除配送范围的监听
		AreaRemoveListener listener = new AreaRemoveListener(this,polygon,layout,view);
		// The listener keeps the polygon, its container and its row, so removing an area can
		// detach the row from the container it was added to.
		view.setOnDeletBusinessScopeListener(listener);
		
		layout.addView(view);
		return view;
	}

	/**
	 * 删除的区域让出自己的位置
	 */
	void freeSlot(ScopeOverlay polygon){
		// Slots are matched by reference and cleared with their price rows, so onMapLongClick's
		// first-free-slot search can reuse the gap.
		if(polygonOne == polygon){ polygonOne = null; priceOne = null; }
		if(polygonTwo == polygon){ polygonTwo = null; priceTwo = null; }
		if(polygonThree == polygon){ polygonThree = null; priceThree = null; }
		if(polygonFour == polygon){ polygonFour = null; priceFour = null; }
	}

	public    void  back(View view){
		finish();
	}
	@Override
	public void onClick(View view) {

		// Edit shows every existing area and turns on editing so long presses can add areas. Save
		// validates prices, hides the areas, collects them in slot order and uploads.
		switch(view.getId()){
		case R.id.btn_setting_scope_edit:
			// 文字变成 保存 提示
			tipsText.setText(getString(R.string.tv_setting_scope_save));
			setGoneLayout(editButton);
			setVisibleLayout(saveButton);
			editing = true;		
			if(null!=polygonOne){
				polygonOne.show();
			}		
			if(null!=polygonTwo){
				polygonTwo.show();
			}				
			if(null!=polygonThree){
				polygonThree.show();
			}	
			if(null!=polygonFour){
				polygonFour.show();
			}

			break;
		case R.id.btn_setting_scope_save:
			// Saving is blocked if any filled slot still has the unset price of -1.
			if(!isPriceValid(priceOne)||!isPriceValid(priceTwo)
					||!isPriceValid(priceThree)||!isPriceValid(priceFour)){
				  AndroidUtils.showToast(this, "");
				return;
			}
			
			// 隐藏选择区域
			if(null!=polygonOne){
				polygonOne.hide();
			}		
			if(null!=polygonTwo){
				polygonTwo.hide();
			}				
			if(null!=polygonThree){
				polygonThree.hide();
			}	
			if(null!=polygonFour){
				polygonFour.hide();
			}
			
			// Beans are added in slot order one to four; empty or invalid slots are skipped, so
			// the list can be shorter than polygonCount.
			List<BusinessScopeBean>  bsbList = new ArrayList<BusinessScopeBean>(4);
			// 保存的逻辑
			
			 BusinessScopeBean   bsbOne = buildScopeBean(polygonOne,priceOne);
			  if(null!=bsbOne){
				  bsbList.add(bsbOne);
			  };
			 
			 BusinessScopeBean   bsbTwo = buildScopeBean(polygonTwo,priceTwo);
			  if(null!=bsbTwo){
				  bsbList.add(bsbTwo);
			  };
			  
			 BusinessScopeBean   bsbThree= buildScopeBean(polygonThree,priceThree);
			  if(null!=bsbThree){
				  bsbList.add(bsbThree);
			  };
			  
			 BusinessScopeBean   bsbFour= buildScopeBean(polygonFour,priceFour);
			  if(null!=bsbFour){
				  bsbList.add(bsbFour);
			  };
			String data = BusinessScopeBean.EncodeBusinessScopeBean( bsbList);
			
			// An empty encoding aborts the save; the areas stay hidden and the page stays in edit
			// mode.
			if(StringUtils.isNullOrEmpty(data)){
				AndroidUtils.showToast(this, "");
				break;
			}
			AppLog.info("上传送餐范围数据为：" + data);
			
			// 通过消息队列延后执行上传
			Handler handler = new Handler();
			// Posting to a Handler on the click thread runs the upload after this click handler
			// returns.
			handler.post(new ScopeUploadTask(this, data));
			
			break;
		default:
			break;

		}
	}
	
    /**
     * 构造配送范围数据
     * @param polygon，多边形对象
     * @param item    价格对象
     */
    private   BusinessScopeBean  buildScopeBean(ScopeOverlay  polygon,AreaItemView  item){
    	// Returns null for an empty slot, an overlay without a drawn polygon, a missing price row,
    	// or a vertex list that is not exactly eight points long. Such areas are left out of the
    	// save without notice.
    	BusinessScopeBean  bsb = null;
    	// 校验
		if(null==polygon||null==polygon.polygon
			||null==item){
			return bsb;
		}
		List<LatLng>		vers = polygon.getVertices();
		if(null==vers || vers.size()!=8){
			return bsb;
		}
		
		bsb =  new BusinessScopeBean();
		bsb.latLngs = vers;
		bsb.price  =  item.getPrice();
		
		return  bsb;
    	
    }
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView( R.layout.setting_business_scope_page);
		
		// UI
		bindViews();
		
		// 业务数据
		initData();
		
		// Must exist before onMapLoaded fires, because that callback posts through it.
		mainHandler = new Handler(getMainLooper());
		
	}

	/**
	 * Resources are released before super.onDestroy: the marker bitmap, map overlays, the MapView
	 * and the GeoCoder. Null checks cover the early finish in initData.
	 */
	@Override
	protected void onDestroy() {

		// 回收百度地图图标
		if (null != markerIcon) {
			markerIcon.recycle();
		}

		// 百度地图离开时释放
		if (baiduMap != null) {
			baiduMap.setMyLocationEnabled(false);
		}
		// 清空地图上的标记和覆盖物
		if (baiduMap != null) {
			baiduMap.clear();
		}

		if (mapView != null) {
			mapView.onDestroy();
		}

		// 销毁地理位置编码器
		if (geoCoder != null) {
			geoCoder.destroy();
		}

		super.onDestroy();
	}

	// ===================百度地图回调相关 start===================
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// On failure only a toast is shown: no shop marker is placed and address stays null.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			AndroidUtils.showToast(this, "抱歉，未能找到结果");
		} else {

			// Clears every overlay on the map, including any drawn areas, before the single
			// non-draggable shop marker is added.
			baiduMap.clear();

			address = result.getAddress();
			MarkerOptions markerOpt = new MarkerOptions()
					.position(result.getLocation()).icon(markerIcon)
					.draggable(false);

			shopMarker = (Marker) baiduMap.addOverlay(markerOpt);
			
			// 计算中心点位置
			MapStatusUpdate mapStatus = MapStatusUpdateFactory
					.newLatLngZoom(result.getLocation(), 14);
			
			// Centres on the geocoded position at zoom 14 over 500 ms.
			baiduMap.animateMapStatus(mapStatus, 500);
		}
		
	}

	@Override
	public void onMapLoaded() {
		// ScopeOverlay and onMapLongClick need this projection; until it is set, long presses are
		// ignored.
		projection = baiduMap.getProjection();
		setGoneLayout(loadingView);
		// 需要延迟执行
		mainHandler.postDelayed( new ScopeReloadTask( this), 500);
		
	}

	/**
	 * A new area is added only when editing is on, the projection and data are ready, and fewer
	 * than four areas exist.
	 */
	@Override
	public void onMapLongClick(LatLng latLng) {
		AppLog.info( "长按地图事件");
		// 只有在编辑模式才能加多边形
		if(!editing){
			AndroidUtils.showToast(this, "");
			return;
		}
		if(null==projection ||null==latLng){
			return;
		}
		
		if(polygonCount>=4||!dataLoaded){
			return;
		}
		
		// 控制多边形上限。把初始最大数多边形数值增加一，添加
		polygonCount ++;
		// 控制多边形上限。把初始最大数多边形数值减少一，不添加
		if(polygonCount > 4 ){
			polygonCount --;
			return;
		}

		int nextColor;//下一个配色
		// A freed colour in reusedColors is used first: the entry at index 0, which has the lowest
		// key. Otherwise the colour comes from colorMap by the new count. For example, with two
		// areas and no freed colours, polygonCount becomes 3 and the area gets colorMap.get(3).
		if(reusedColors.size() > 0){
			// 重用配色池中的同一个颜色
			nextColor = reusedColors.valueAt(0);
			// 在配色池中删除用过的颜色
			reusedColors.removeAt(0);
		}else{
			// 配色池为空
			nextColor = 0;
		}

		// A reused value of 0 also falls back to colorMap.
		if(0 == nextColor){
			// 到colorMap中去拿颜色
			nextColor =  colorMap.get(polygonCount);
		}
	 
		// 新区域用第一个空位
		int slot = polygonOne == null ? 1 : polygonTwo == null ? 2 : polygonThree == null ? 3 : 4;
		// The slot is the first null one, chosen apart from polygonCount. If slots 1 and 3 are
		// filled, the new area goes to slot 2 even though the count is now 3.
		switch(slot){
		case 1:
			// 设置第一个多边形对象
			polygonOne = new ScopeOverlay(baiduMap,projection,latLng,nextColor);
			// 添加到界面
			priceOne = addPriceView(polygonOne, "");
			break;
		case 2:
			polygonTwo = new ScopeOverlay(baiduMap,projection,latLng,nextColor);
			priceTwo = addPriceView(polygonTwo, "");
			break;
		case 3:
			polygonThree = new ScopeOverlay(baiduMap,projection,latLng,nextColor);
			priceThree = addPriceView(polygonThree, "");
			break;
		case 4:
			polygonFour = new ScopeOverlay(baiduMap,projection,latLng,nextColor);
			priceFour = addPriceView(polygonFour, "");
			break;
		default:
			break;
				
			}
		}

	@Override
	public void onMapStatusChange(MapStatus status) {}

	/**
	 * After each pan or zoom the address window is rebuilt, because its anchor comes from a fixed
	 * pixel offset whose distance on the map changes with zoom.
	 */
	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		AppLog.info( "地图变化===变化结束");
		// 移动地图后把原来弹出窗口关掉	
		baiduMap.hideInfoWindow();
		// 在商家位置上方显示地址提示
		showAddressWindow(shopLocation);
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {}
}
