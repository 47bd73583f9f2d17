/*
 * Shows the current user's ads in a refreshable, pageable list filled from
 * AdPresenter.requestAdList through onResult. The first request is sent on the first onResume
 * only. Paging, retry, add-button and item-click handling live in separate listener classes built
 * with this activity, and they share the page, ads, total and adStatus fields. A receiver for
 * AD_SEND_SUCCEED is registered in onCreate and unregistered in onDestroy.
 */
package com.dradevik.market.ui.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dradevik.market.R;
import com.dradevik.market.shop.AdPresenter;
import com.dradevik.market.shop.AdsListListener;
import com.dradevik.market.adapter.AdsListAdapter;
import com.dradevik.market.data.cache.ad.AdDataLoader;
import com.dradevik.market.bean.AdsBean;
import com.dradevik.market.bean.User;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.LoadingFrameLayout;
import com.dradevik.market.ui.widget.OnRetryListener;
import com.dradevik.market.ui.widget.OnRefreshListener;
import com.dradevik.market.ui.widget.RefreshListView;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.ErrorLog;

import java.util.ArrayList;

public class AdSpecialListPage extends BaseActivity implements
		AdsListListener {
	
	private Button addButton, addAdButton;
	AdPresenter adRequester;
	private LinearLayout noDataLayout;
	LoadingFrameLayout loadingView;
	RefreshListView listView;
	private AdsListAdapter adapter;
	private AdSpecialSendReceiver sendSucceedReceiver;
	
	ArrayList<AdsBean> ads;
	/**
	 * Both fields are taken only from a first-page result: total from totalCount, and adStatus
	 * from the first ad's status.
	 */
	int total, adStatus;
	User user;
	/**
	 * Ensures the loading view and the first request happen on the first onResume only, not on
	 * every return to the page.
	 */
	private boolean firstLoad = true;
	
	private void initViews() {
		try{
			addAdButton = (Button) findView(R.id.btn_special_addAd);
			addButton = (Button) findView(R.id.btn_special_add);//新增广告
			noDataLayout = (LinearLayout) findView(R.id.ll_special_noDataBg);//暂无广告
			loadingView = (LoadingFrameLayout) findView(R.id.special_loadingView);
			listView = (RefreshListView) findView(R.id.lv_special_list);
		}catch(Exception e){
			ErrorLog.logException(e);
		}
	}
	
	private void initData() {
		try {
			user = AppData.instance.getCurrentUser();//获取当前登陆用户的信息
			ads = new ArrayList<AdsBean>();
			adapter = new AdsListAdapter();
			// The adapter starts on an empty list, so the list view has an adapter before any data
			// arrives.
			adapter.addItems(ads, false);
			listView.setAdapter(adapter);
			setGoneLayout(noDataLayout);
			adRequester = new AdPresenter();
			adRequester.setAdsListListener(this);
			setVisibleLayout(loadingView);
			loadingView.showLoading("加载中...");
			loadingView.setRetryListener(retryListener);
			listView.setIsShowLoadMore(true);
			listView.setOnRefreshListener(refreshListener);
		} catch (Exception e) {
			ErrorLog.logException(e);
		}
	}
	
	/**
	 *  listView数据加载更多
	 */
	int page = 1;
	OnRefreshListener refreshListener = new AdSpecialPagingListener(this);
	
	/**
	 *  refresh重新加载
	 */
	OnRetryListener retryListener = new AdSpecialReloadListener(this);
	
	/**
	 *  New和Add按钮点击监听
	 */
	View.OnClickListener clickListener = new AdSpecialAddClickListener(this);

	private void bindListeners() {
		addAdButton.setOnClickListener(clickListener);
		addButton.setOnClickListener(clickListener);
		listView.setOnItemClickListener(new AdSpecialListItemClickListener(this));
	}

	@Override
	public void onResult(int result, String message, ArrayList<AdsBean> data,
			int totalCount) {
		// Ends the refresh or load-more indicator whatever the outcome.
		listView.stopRefresh();//设置加载完成
		// A positive result is an error: codes 222 to 225 log the user out, and others show an
		// error view whose retry listener can reload.
		if(result > 0){
			if(result == 222 || result == 223 || result == 224 || result == 225){
				logout();
			}else{
				AndroidUtils.showToast(this, message);
				setVisibleLayout(loadingView);
				loadingView.showError(message, "可点击“刷新重试”重新加载广告");
			}
		}else{
			setGoneLayout(loadingView);
			if(data != null && data.size() > 0){
				// Every non-empty page is cached through AdDataLoader, not only the first.
				AdDataLoader adLoader = new AdDataLoader(this);
				adLoader.saveAds(data);
			}
			// A page of 1 or less replaces the list; for example, a first page with no ads clears
			// it and shows the no-data layout.
			if(page <= 1){
				//刷新
				total = totalCount;
				if(data != null && data.size() > 0){
					//搜索到广告
					setGoneLayout(noDataLayout);
					ads.clear();
					ads.addAll(data);
					adapter.clearItems();
					adapter.addItems(data, true);
					adStatus = data.get(0).status;
				}else {
					//当前没有任何广告数据
					ads.clear();
					adapter.clearItems();
					adapter.notifyDataSetChanged();
					setVisibleLayout(noDataLayout);
				}
			} else {
				//加载更多广告
				if (data != null && data.size() > 0) {
					// Later pages are appended; an empty later page leaves the list unchanged.
					ads.addAll(data);
					adapter.addItems(data, true);
				}
			}
		}
	}

	public void back(View v) {
		finish();
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	try{
    		setContentView(R.layout.ad_special_list);
        	initViews();	//初始化控件
        	initData();		//初始化变量
        	bindListeners();//加载监听器
        	IntentFilter filter = new IntentFilter();
        	filter.addAction("com.dradevik.market.AD_SEND_SUCCEED");
        	sendSucceedReceiver = new AdSpecialSendReceiver(this);
        	// Uses the same action that AdSpecialAddPage broadcasts after a successful submit.
        	registerReceiver(sendSucceedReceiver, filter);
    	}catch(Exception e){
    		ErrorLog.logException(e);
    	}
    }
    
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	try {
    		unregisterReceiver(sendSucceedReceiver);
    	} catch (Exception e) {
    		ErrorLog.logException(e);
    	}
    }
    
    @Override
    protected void onResume() {
    	super.onResume();
    	if(firstLoad){
			setVisibleLayout(loadingView);
			loadingView.showLoading("加载中...");
			// Asks for page 1 with 10 ads per page.
			adRequester.requestAdList(1, 10, user);
			firstLoad = false;
    	}
    }
    
}
