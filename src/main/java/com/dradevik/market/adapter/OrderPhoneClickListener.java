/*
 * Handles the phone button of an order row. It looks up the order from the position stored in the
 * button's tag and offers the order's numbers in a dialog, whose item clicks go to
 * PhoneDialClickListener.
 */
package com.dradevik.market.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.dradevik.market.R;
import com.dradevik.market.bean.OrderInfo;
import com.dradevik.market.util.AndroidUtils;
import com.dradevik.market.util.StringUtils;

class OrderPhoneClickListener implements View.OnClickListener {

	final OrderListAdapter orderAdapter;

	OrderPhoneClickListener(
			OrderListAdapter orderAdapter) {
		this.orderAdapter = orderAdapter;
	}

	@Override
	public void onClick(View v) {

		// 拨打电话
		if (v.getId() == R.id.btn_order_list_phone) {

			int pos = (Integer) v.getTag();
			OrderInfo order = orderAdapter.getItem(pos);

			// With no customer mobile, no dialog appears, even when btel is set.
			if (null == order || null == order.user_mobile) {

				return;
			}

			String[] phones;

			// The mobile always comes first, so dialog index 0 dials it and index 1 dials the
			// optional btel.
			if (!StringUtils.isNullOrEmpty(order.btel)) {
				phones = new String[] { order.user_mobile, order.btel };
			} else {
				phones = new String[] { order.user_mobile };
			}

			AlertDialog.Builder builder = AndroidUtils
					.createAlertDialogBuilder(v.getContext());

			builder
					.setTitle("联系客户")
					.setItems(phones,
							new PhoneDialClickListener(this, phones, v));

			builder.setPositiveButton("关闭", null).show();
		}
	}
}
