/*
 * Shows the ad entry screen. It starts with a loading panel and asks an AdPresenter for the ad
 * categories. When onResult arrives it swaps to either the main layout or an error panel. On
 * success, each category with an icon URL gets an image load whose listener is handed that
 * category. Tapping one of the two post layouts opens either the simple ad editor or the special
 * ad list, and the back key is handed to AppData instead of the default handling.
 */
package com.dradevik.market.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dradevik.market.R;
import com.dradevik.market.data.cache.ad.AdCategoryLoader;
import com.dradevik.market.bean.AdCategoryBean;
import com.dradevik.market.shop.AdCategoryListener;
import com.dradevik.market.shop.AdPresenter;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.LoadingFrameLayout;
import com.dradevik.market.ui.widget.OnRetryListener;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 首页广告的入口页
 */
public class AdActivity extends BaseActivity implements View.OnClickListener,AdCategoryListener{

	private LinearLayout rootLayout;
	private LinearLayout simplePostLayout;
	private LinearLayout specialPostLayout;
	private LoadingFrameLayout loadingView;
	
	AdPresenter presenter;
	AdCategoryLoader categoryLoader;
	/**
	 * Created with the activity itself when the object is built, before any view exists; it is
	 * only attached to the loading panel in initListeners.
	 */
	OnRetryListener retryListener = new AdRetryListener(this);
	
	private void initViews(){
		rootLayout = (LinearLayout)findView(R.id.linear_ad_root);
		simplePostLayout = (LinearLayout)findView(R.id.linear_ad_post_simple);
		specialPostLayout = (LinearLayout)findView(R.id.linear_ad_post_special);
		loadingView = (LoadingFrameLayout)findView(R.id.ad_loadingView);
	}
	
	
	/**
	 * Must run after initViews, since it uses loadingView and rootLayout; it also creates the
	 * presenter that initListeners attaches to.
	 */
	private void initData(){
		setVisibleLayout(loadingView);
		setGoneLayout(rootLayout);
		loadingView.showLoading("加载中...");
		categoryLoader= new AdCategoryLoader(this);
		presenter = new AdPresenter();
	}
	
	private void initListeners(){
		loadingView.setRetryListener(retryListener);
		presenter.attachView(this);
		simplePostLayout.setOnClickListener(this);
		specialPostLayout.setOnClickListener(this);
	}
	
	@Override
	public void onResult(int status, String msg, List<AdCategoryBean> data) {
		AndroidUtils.showToast(this, msg);
		// A positive status is a failure: the root stays hidden and the panel shows the message
		// with a retry hint. Zero or negative counts as success, and the message is toasted either
		// way.
		if(status > 0){
			setVisibleLayout(loadingView);
			setGoneLayout(rootLayout);
			loadingView.showError(msg, "可点击“刷新重试”重新加载广告类型");
		}else{
			setGoneLayout(loadingView);
			setVisibleLayout(rootLayout);
			if(data != null){
				if(data.size() > 0){
					// Categories with a null or empty icon_url are skipped; a null or empty list
					// leaves the root shown with nothing loaded.
					for (AdCategoryBean adCategoryBean : data) {
						if(!StringUtils.isNullOrEmpty(adCategoryBean.icon_url)){
							ImageLoader.getInstance().loadImage(adCategoryBean.icon_url, new AdImageLoadListener(this,adCategoryBean));
						}
					}
					
				}
			}
		}
	}

	
	@Override
	public void onClick(View v) {
		Intent i = null;
		switch(v.getId()){
		case R.id.linear_ad_post_simple:{
			i = new Intent(this,AdSimplePage.class);
			
		}break;
		case R.id.linear_ad_post_special:{
			i = new Intent(this,AdSpecialListPage.class);
		}break;
		}
		startActivity(i);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_activity);
		
		initViews();
		
		initData();
		
		initListeners();
		
		// Runs last so the page is already attached as the presenter's view when the result comes
		// back to onResult.
		presenter.loadData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Returning true consumes the back press, so the default back handling never runs;
			// every other key goes to the superclass.
			AppData.handleBackKey(this, keyCode, event);
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}

}
