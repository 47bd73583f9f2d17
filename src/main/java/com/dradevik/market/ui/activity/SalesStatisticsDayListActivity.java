/*
 * Lists the daily sales of one month, read from the "selected_month" intent extra, with totals for
 * the month shown above the list. A loading view covers the screen until DailySalesRequester calls
 * onResult. An error result shows the message with a retry option. Any non-null totals and any
 * non-empty day list are shown whether or not the result is an error.
 */
package com.dradevik.market.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.adapter.SalesDayListAdapter;
import com.dradevik.market.bean.SalesCurMonthBean;
import com.dradevik.market.bean.SalesDetailDayBean;
import com.dradevik.market.bean.User;
import com.dradevik.market.shop.DailySalesListener;
import com.dradevik.market.shop.DailySalesRequester;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.LoadingFrameLayout;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.NumberFormatUtils;
import com.dradevik.market.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SalesStatisticsDayListActivity extends BaseActivity implements DailySalesListener {
	private TextView titleText;
	private ListView listView;
	private TextView countText;
	private TextView totalText;
	private TextView discountText;
	private TextView discountTotalText;
	private TextView payMoneyText;
	private TextView noPayMoneyText;
	private LoadingFrameLayout loadingView;
	private SalesDayListAdapter adapter;

	DailySalesRequester presenter;
	User user;

	/**
	 * Starts with the loading view visible and an empty adapter, so the list exists before any
	 * data arrives.
	 */
	private void bindViews(){
		titleText = (TextView) findView(R.id.tv_sales_day_title);
		listView = (ListView) findView(R.id.lv_sales_day_listview);
		countText = (TextView) findView(R.id.tv_sales_day_count);
		totalText = (TextView) findView(R.id.tv_sales_day_total);
		discountText = (TextView) findView(R.id.tv_sales_day_discount);
		discountTotalText = (TextView) findView(R.id.tv_sales_day_discount_total);
		payMoneyText = (TextView) findView(R.id.tv_sales_day_pay_money);
		noPayMoneyText = (TextView) findView(R.id.tv_sales_day_no_pay_money);
		loadingView = (LoadingFrameLayout) findView(R.id.sales_day_loadingView);
		setVisibleLayout(loadingView);
		loadingView.showLoading("加载该月销售详情中...");

		adapter = new SalesDayListAdapter();
		adapter.addItems(new ArrayList<SalesDetailDayBean>(), false);
		listView.setAdapter(adapter);
	}

	/**
	 * Without a current user, or without a "-" in "selected_month", the activity closes before any
	 * request is made.
	 */
	void loadData(){
		String title = getIntent().getStringExtra("date_title");
		titleText.setText(title);
		String selectedMonth = getIntent().getStringExtra("selected_month");
		user = AppData.instance.getCurrentUser();
		if(user==null||StringUtils.isNullOrEmpty(selectedMonth)||!selectedMonth.contains("-")){
			AppLog.info("数据异常，退出");
			finish();
			return;
		}
		presenter = new DailySalesRequester(this);
		// "yyyy-MM" gives the year "yyyy" and the month "MM".
		String month = selectedMonth.split("-")[1];
		presenter.loadDailySales(user,selectedMonth.split("-")[0],month);
	}

	@Override
	public void onResult(int resultCode,String message, SalesCurMonthBean sales, List<SalesDetailDayBean> listDetailDay) {
		if (resultCode>0) {
			setVisibleLayout(loadingView);
			loadingView.showError(message,"可点击“刷新重试”重新加载该月销售详情");
			loadingView.setRetryListener(new SalesDayListRefreshListener(this));
		} else {
			setGoneLayout(loadingView);
		}
		// Counts are shown as plain numbers and amounts through NumberFormatUtils.formatDecimal.
		if(sales!=null){
			countText.setText(sales.allSales+"");
			totalText.setText(NumberFormatUtils.formatDecimal(sales.allPrice));
			discountText.setText(sales.disc+"");
			discountTotalText.setText(NumberFormatUtils.formatDecimal(sales.disp));
			payMoneyText.setText(NumberFormatUtils.formatDecimal(sales.o_tp));
			noPayMoneyText.setText(NumberFormatUtils.formatDecimal(sales.of_tp));
		}
		// A null or empty list leaves the rows already shown in place.
		if(listDetailDay!=null&&listDetailDay.size()>0){
			adapter.clearItems();
			adapter.addItems(listDetailDay,true);
		}
	}

	public void back(View v){
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sales_statistics_day_list_activity);
		bindViews();
		loadData();
	}
}
