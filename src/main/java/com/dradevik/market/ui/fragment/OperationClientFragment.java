/*
 * Lists the current user's customers in a pull-to-refresh list and can pass the loaded list to a
 * map screen. CustomerListLoader reports back through the ClientListCallback methods: the
 * first-page result replaces the list or shows an error panel, and the next-page result appends.
 * The automatic load starts from onResume after a one-second delay, and only when needReload is
 * set and a user exists. A shop change empties the list, drops the user and sets needReload again.
 */
package com.dradevik.market.ui.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dradevik.market.R;
import com.dradevik.market.adapter.ClientListAdapter;
import com.dradevik.market.bean.ClientListBean;
import com.dradevik.market.bean.User;
import com.dradevik.market.receiver.ShopChangeListener;
import com.dradevik.market.receiver.ShopChangeReceiver;
import com.dradevik.market.shop.ClientListCallback;
import com.dradevik.market.shop.CustomerListLoader;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseFragment;
import com.dradevik.market.ui.activity.OperationClientMapActivity;
import com.dradevik.market.ui.widget.LoadingFrameLayout;
import com.dradevik.market.ui.widget.OnRetryListener;
import com.dradevik.market.ui.widget.OnRefreshListener;
import com.dradevik.market.ui.widget.RefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营客户列表界面
 */
public class OperationClientFragment extends BaseFragment implements
		View.OnClickListener,ClientListCallback,ShopChangeListener {
	RefreshListView listView;
	CustomerListLoader clientRequest;
	User currentUser;
	/**
	 * Set by initListView and by a shop change; cleared once the delayed first-page load is
	 * posted.
	 */
	private boolean needReload;
	private ClientListAdapter adapter;
	private ArrayList<ClientListBean> clientList;
	/**
	 * Starts at 1, and nothing here resets it on a refresh or a shop change.
	 */
	@Deprecated int pageIndex = 1;
	private LoadingFrameLayout loadingView;
	private ShopChangeReceiver shopChangedReceiver;
	OnRetryListener retryListener = new ClientRetryListener(this);
	private Button showMapButton;
	OnRefreshListener refreshListener = new ClientRefreshListener(this);
	

	/** 初始化列表控件 */
	private void initListView() {
		showView(loadingView);
		loadingView.showLoading("加载中");
		needReload = true;

		clientRequest = new CustomerListLoader(getActivity());
		clientRequest.setListener(this);
		adapter = new ClientListAdapter();
		clientList = new ArrayList<ClientListBean>();
		adapter.addItems(clientList, false);
		listView.setAdapter(adapter);
		// The load-more footer is off for this list.
		listView.setIsShowLoadMore(false);
	}
	
	/** 门店改变时清空列表重新加载 */
	@Override
	public void onShopChanged() {
		if(clientList!=null){
			clientList.clear();
		}
		adapter.clearItems();
		if(currentUser!=null){
			// With the user cleared, refresh and retry skip loading until onResume reads the user
			// again.
			currentUser = null;
		}
		needReload = true;
	}
	
	@Override
	public void onNextPageLoaded(int code, String message, List<ClientListBean> list) {
		listView.stopRefresh();
		pageIndex++;
		// A code of zero or less counts as success; any other code adds nothing to the list.
		if (code <= 0) {
			clientList.addAll(list);
			adapter.addItems(clientList, true); 
		}
	}

	@Override
	public void onFirstPageLoaded(int code, String message, List<ClientListBean> list) {
		String title = "可点击“刷新重试”重新加载客户列表信息";
		listView.stopRefresh();
		// Success needs a code of zero or less and a non-empty list. Both the list and the adapter
		// are cleared before refilling, so the first page replaces old rows.
		if (code <= 0 && list != null && list.size() > 0) {
			hideView(loadingView);
			clientList.clear();
			clientList.addAll(list);
			adapter.clearItems();
			adapter.addItems(clientList, true);
		} else {
			// An empty list swaps the loader's message for a no-customers text; otherwise the
			// loader's own message shows. Both come with the retry hint.
			if(list == null || list.size()<=0){
				message = "暂无客户信息";
			}
			showView(loadingView);
			loadingView.showError(message,title);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
	    case R.id.btn_operation_showmap:
	    	Intent intent = new Intent(getActivity(),OperationClientMapActivity.class);
	    	// The map screen receives the customers loaded so far as a parcelable list under
	    	// "client_list_data".
	    	intent.putParcelableArrayListExtra("client_list_data", clientList);
	    	getActivity().startActivity(intent);
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.operation_client_list, null);
		listView = (RefreshListView)v.findViewById(R.id.list_operation_client_list);
		loadingView = (LoadingFrameLayout)v.findViewById(R.id.client_loadingView);
		showMapButton =(Button) v.findViewById(R.id.btn_operation_showmap);
		initListView();
		shopChangedReceiver = new ShopChangeReceiver(this);
		IntentFilter intentFilter = new IntentFilter("com.diandian.market.BIND_SHOP_CHANGED");
		getActivity().registerReceiver(shopChangedReceiver, intentFilter);
		return v;
	}
	
	@Override
	public void onDestroyView() {
		getActivity().unregisterReceiver(shopChangedReceiver);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		currentUser = AppData.instance.getCurrentUser();
		if (needReload && currentUser!=null) {
			// The Handler is created on the main thread during onResume. needReload is cleared at
			// once, so a second resume within that second does not post another load.
			new Handler().postDelayed(new DelayedLoadTask(this), 1000);
			needReload = false;
		}
		
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Listeners are attached in onStart, so they are set again on every start.
		listView.setOnRefreshListener(refreshListener);

		loadingView.setRetryListener(retryListener); // 错误重试

		showMapButton.setOnClickListener(this);
	}
	
	
}
