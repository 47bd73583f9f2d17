/*
 * Shows the current user's orders in a pull-to-refresh list, with a loading layout covering it
 * during the first load, on an empty result and on errors. onResume reads the user from AppData
 * and starts a load plus a delayed refreshTask on a main-looper handler. OrderListApi reports back
 * through onOrdersLoaded, which numbers, reverses and shows the orders, or stops the timer and
 * shows an error. A receiver registered in onCreate reports shop changes, which clear the list and
 * cancel the pending refresh.
 */
package com.dradevik.market.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.AdapterView;

import com.dradevik.market.R;
import com.dradevik.market.api.ApiClient;
import com.dradevik.market.bean.OrderInfo;
import com.dradevik.market.bean.User;
import com.dradevik.market.receiver.ShopChangeListener;
import com.dradevik.market.receiver.ShopChangeReceiver;
import com.dradevik.market.shop.OrderListApi;
import com.dradevik.market.shop.OrderListCallback;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.LoadingFrameLayout;
import com.dradevik.market.ui.widget.OnRetryListener;
import com.dradevik.market.ui.widget.OnRefreshListener;
import com.dradevik.market.ui.widget.RefreshListView;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.ErrorLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OrdersActivity extends BaseActivity implements OrderListCallback, ShopChangeListener{
	com.dradevik.market.adapter.OrderListAdapter orderAdapter;
	RefreshListView orderListView;
	private List<OrderInfo> orders;
	private LoadingFrameLayout loadingLayout;
	private OrderListApi orderLoader;
	private ShopChangeReceiver shopChangeReceiver;
	User currentUser;
	Handler handler;
	
	OnRetryListener retryListener = new OrdersActivityRetryListener(this);
	
	OnRefreshListener refreshListener = new OrdersActivityRefreshListener(this);
	
	AdapterView.OnItemClickListener itemClickListener = new OrdersActivityItemClickListener(this);
	
	Runnable refreshTask = new OrdersActivityRefreshRunnable(this);

	private void initViews()
	{
		// Must run before initData, which attaches the adapter and listeners to these views.
		orderListView = (RefreshListView) findView(R.id.order_detail_list);
		orderListView.setIsShowLoadMore(false);
		loadingLayout = (LoadingFrameLayout) findView(R.id.order_loadingView);
		loadingLayout.showLoading("加载所有订单中...");
	}
	
	/**
	 * 初始化订单列表、适配器及各监听器
	 */
	private void initData(){
		// A failure here is only logged, so later fields can stay null; onShopChanged and
		// stopAutoRefresh check for that.
		try{
			// Bound to the main looper, so refreshTask posted later runs on the UI thread.
			handler = new Handler(getMainLooper());
			orderLoader = new OrderListApi(this);
			orders =new ArrayList<OrderInfo>();
			orderAdapter = new com.dradevik.market.adapter.OrderListAdapter();
			orderAdapter.setData(orders,false);
			orderListView.setAdapter(orderAdapter);
			orderListView.setOnItemClickListener(itemClickListener);
			orderListView.setOnRefreshListener(refreshListener);
			loadingLayout.setRetryListener(retryListener);
		}catch (Exception e) {
			ErrorLog.logException(e);
		}
	}
	
	final void loadOrders()
	{
		// currentUser is set in onResume before any call here; results come back through
		// onOrdersLoaded, as the loader was given this activity.
		orderLoader.loadOrderList(currentUser);
	}
	
	final void startAutoRefresh()
	{
		loadOrders();
		// Loads now and posts refreshTask to run once 30,000 ms (30 s) later on the main looper,
		// in place of a pending one, so one chain runs at a time.
		stopAutoRefresh();
		handler.postDelayed(refreshTask, 30000L);
	}
	
	private void stopAutoRefresh()
	{
		if (handler != null && refreshTask != null) {
			handler.removeCallbacks(refreshTask);
		}
	}
	
	private void refreshAdapter()
	{
		// Clearing before setData replaces the shown rows instead of adding to them.
		orderAdapter.clear();
		orderAdapter.setData(orders, true);
	}
	
	@Override
	public void onShopChanged() {
		// Cleared in place, so a list handed over by the last load is emptied too.
		if(orders != null && orderAdapter != null){
			orders.clear();
			orderAdapter.clear();
		}
		stopAutoRefresh();
	}
	
	@Override
	public void onOrdersLoaded(int status, List<OrderInfo> orders) {
		switch (status) {
		// Status 0 is success; any other value is turned into a message by
		// ApiClient.getErrorMessage.
		case 0:
			orderListView.stopRefresh();
			// A null or empty success stops the timer, so the list stays empty until a retry or
			// refresh.
			if (null == orders || orders.isEmpty())
			{
				stopAutoRefresh();
				setVisibleLayout(loadingLayout);
				loadingLayout.showError("今天暂无订单信息", "可点击“刷新重试”重新加载所有的订单信息");
				AndroidUtils.showToast(this, "今天还没有订单哦");
				return;
			}
			setGoneLayout(loadingLayout);
			// Numbered before reversing: received A, B, C get 1, 2, 3 and show as C(3), B(2),
			// A(1).
			int index = 1;
			for(OrderInfo order : orders){
				order.orderIndex = index++;
			}
			Collections.reverse(orders);
			this.orders = orders;
			refreshAdapter();
			break;
		default:
			stopAutoRefresh();
			setVisibleLayout(loadingLayout);
			String errorMsg = ApiClient.getErrorMessage(status);
			loadingLayout.showError(errorMsg, "可点击“刷新重试”重新加载所有的订单信息");
			AndroidUtils.showToast(this, errorMsg);
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_list_activity);
		initViews();
        initData();
        shopChangeReceiver = new ShopChangeReceiver(this);
		IntentFilter ift = new IntentFilter("com.diandian.market.BIND_SHOP_CHANGED");
		registerReceiver(shopChangeReceiver, ift);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes any pending refreshTask so it cannot run after the activity is destroyed.
		stopAutoRefresh();
		unregisterReceiver(shopChangeReceiver);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event)
	{
		boolean flag = true;
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			// The key is reported as handled whatever handleBackKey does, so the default back
			// action is skipped.
			AppData.handleBackKey(this, keyCode, event);
		}
		else
		{
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-read on every resume; with no user the activity finishes and returns before any load
		// is started.
		currentUser = AppData.instance.getCurrentUser();
		if (currentUser == null) {
			this.finish();
			AppLog.info("数据异常,退出");
			return;
		}
		startAutoRefresh();
	}
}
