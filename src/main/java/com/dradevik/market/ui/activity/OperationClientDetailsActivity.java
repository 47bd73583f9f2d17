/*
 * Shows one client's contact details, order totals and order list from a ClientListBean passed in
 * the intent under "client_data". onCreate finds the views first because fillData writes into
 * them; when the extra is missing an error is logged and the views keep their layout contents.
 */
package com.dradevik.market.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.bean.ClientListBean;
import com.dradevik.market.ui.BaseActivity;
import com.dradevik.market.ui.widget.ScrollListView;
import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.NumberFormatUtils;
import com.dradevik.market.util.StringUtils;

public class OperationClientDetailsActivity extends BaseActivity {

	/**
	 * 商家电话
	 */
	private TextView telView;
	/**
	 * 收货地址
	 */
	private TextView addrView;
	/**
	 * 收货电话
	 */
	private TextView mobileView;
	/**
	 * 昵称
	 */
	private TextView nicknameView;
	/**
	 * 总订单金额
	 */
	private TextView allMoneyView;
	/**
	 * 到店订单金额
	 */
	private TextView hereMoneyView;
	/**
	 * 总订单数量
	 */
	private TextView allCountView;
	/**
	 * 到店订单数量
	 */
	private TextView hereCountView;
	/**
	 * 订单列表
	 */
	private ScrollListView ordersListView;
	/**
	 * 解析的客户信息数据
	 */
	private ClientListBean clientData;

	/**
	 * 通过id获取View对象
	 */
	private void initViews() {
		telView = (TextView) findView(R.id.tv_client_details_tel);
		addrView = (TextView) findView(R.id.tv_client_details_addr);
		mobileView = (TextView) findView(R.id.tv_client_details_mobile);
		ordersListView = (ScrollListView) findView(R.id.lv_client_details_list);
		nicknameView = (TextView) findView(R.id.tv_client_details_nickname);
		allMoneyView = (TextView) findView(R.id.tv_client_details_order_all_money);
		hereMoneyView = (TextView) findView(R.id.tv_client_details_order_here_money);
		allCountView = (TextView) findView(R.id.tv_client_details_order_all_count);
		hereCountView = (TextView) findView(R.id.tv_client_details_order_here_count);
	}

	private void fillData() {
		clientData = getIntent().getParcelableExtra("client_data");
		if (clientData == null) {
			AppLog.error("");
		} else {
			// Null or empty text fields are shown as empty strings.
			telView.setText(StringUtils.isNullOrEmpty(clientData.bak_phone) ? ""
					: clientData.bak_phone);
			addrView.setText(StringUtils.isNullOrEmpty(clientData.addr) ? ""
					: clientData.addr);
			mobileView.setText(StringUtils.isNullOrEmpty(clientData.user_m) ? ""
					: clientData.user_m);
			nicknameView
					.setText(StringUtils.isNullOrEmpty(clientData.nickname) ? ""
							: clientData.nickname);
			// Both amounts pass through Float.valueOf and then NumberFormatUtils.formatDecimal
			// before display.
			allMoneyView.setText(NumberFormatUtils
					.formatDecimal(Float.valueOf(clientData.all_price)));
			hereMoneyView.setText(NumberFormatUtils
					.formatDecimal(Float.valueOf(clientData.in_price)));
			// Counts are converted to text with StringBuilder so setText receives a CharSequence
			// rather than an int, which it would take as a string resource ID.
			allCountView.setText(new StringBuilder().append(clientData.all_orders).toString());
			hereCountView.setText(new StringBuilder().append(clientData.in_orders).toString());

			// Without orders no adapter is set and the list stays empty; otherwise each order
			// string fills the date TextView of one row.
			if (clientData.orders != null) {
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
						R.layout.operation_client_details_list_item,
						R.id.tv_client_details_list_date, clientData.orders);
				ordersListView.setAdapter(adapter);
			}
		}
	}

	public void back(View view) {
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.operation_client_details_activity);
		initViews();
		fillData();
	}
}
