/*
 * Lists this year's monthly sales totals, loaded through MonthSalesRequester for the current user
 * and year. A loading view covers the list until onResult arrives; an error keeps it shown with a
 * retry option. The list is then replaced with whatever came back. A tap on a row goes to
 * SalesMonthListItemClickListener.
 */
package com.dradevik.market.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dradevik.market.R;
import com.dradevik.market.adapter.SalesMonthListAdapter;
import com.dradevik.market.bean.SalesDetailMonthBean;
import com.dradevik.market.bean.User;
import com.dradevik.market.shop.MonthSalesListener;
import com.dradevik.market.shop.MonthSalesRequester;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.LoadingFrameLayout;
import com.dradevik.market.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SalesStatisticsMonthListActivity extends BaseActivity implements MonthSalesListener {

	private ListView listView;
	private LoadingFrameLayout loadingView;
	private List<SalesDetailMonthBean> monthDetails;
	SalesMonthListAdapter adapter;
	MonthSalesRequester presenter;

	User user;
	String year;

	/**
	 * The year comes from the current date as "yyyy". With no current user, no request is made and
	 * the loading view stays up.
	 */
	private void bindViews(){
		listView = (ListView) findView(R.id.lv_sales_list);
		loadingView = (LoadingFrameLayout) findView(R.id.sales_list_loadingView);
		setVisibleLayout(loadingView);
		loadingView.showLoading("加载月售统计列表中...");
		adapter = new SalesMonthListAdapter(this);
		monthDetails = new ArrayList<SalesDetailMonthBean>();
		adapter.addItems(monthDetails,false);
		listView.setAdapter(adapter);
		user = AppData.instance.getCurrentUser();
		presenter = new MonthSalesRequester(this);
		year = StringUtils.formatCurrentDate("yyyy");
		if(user!=null){
			presenter.loadMonthSales(user,year);
		}
	}

	private void bindListeners(){
		listView.setOnItemClickListener(new SalesMonthListItemClickListener(this));
	}

	@Override
	public void onResult(int resultCode, String message, List<SalesDetailMonthBean> monthDetails) {
		if (resultCode>0) {
			loadingView.showError(message, "可点击“刷新重试”重新加载月售统计列表");
			loadingView.setRetryListener(new SalesMonthListRefreshListener(this));
		} else {
			setGoneLayout(loadingView);
		}
		this.monthDetails = monthDetails;
		adapter.clearItems();
		adapter.addItems(monthDetails,true);
	}

	public void back(View v){
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sales_statistics_month_list_activity);
		bindViews();
		bindListeners();
	}
}
