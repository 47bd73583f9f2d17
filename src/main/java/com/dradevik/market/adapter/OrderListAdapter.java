/*
 * Shows a shop's orders as list rows using a view holder. A newly inflated row looks up its child
 * views once, stores them in an OrderViewHolder kept as the view's tag, and gets one phone-button
 * listener. A recycled row takes its views back from that tag. Each bind writes the current
 * position into the phone button's tag, so a click belongs to the order now shown in that row.
 * setData replaces all items, and clear empties the list and refreshes it.
 */
package com.dradevik.market.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.bean.OrderInfo;
import com.dradevik.market.util.StringUtils;

import java.util.List;

public class OrderListAdapter extends BeanListAdapter<OrderInfo> {

	public void setData(List<OrderInfo> orders, boolean refresh) {
		// Clearing first makes setData a replace rather than an append; the refresh flag goes on
		// to addItems unchanged.
		clearItems();
		addItems(orders, refresh);
	}

	public void clear() {
		clearItems();
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder;
		if (convertView == null) {
			holder = new OrderViewHolder(this);
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_list_item, parent, false);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_order_list_name);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_order_list_time);
			holder.addressView = (TextView) convertView.findViewById(R.id.tv_order_list_address);
			holder.remarkView = (TextView) convertView.findViewById(R.id.tv_order_list_memo);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.img_order_list_avatar);
			holder.statusView = (TextView) convertView.findViewById(R.id.tv_order_list_status);
			holder.amountView = (TextView) convertView.findViewById(R.id.tv_order_list_amount);
			holder.arrowView = (ImageView) convertView.findViewById(R.id.img_order_list_arrow);
			holder.callButton = (Button) convertView.findViewById(R.id.btn_order_list_phone);
			// The listener is created once per inflated row and holds only the adapter, so the
			// position tag set on each bind below is what ties a click to an order.
			holder.callButton.setOnClickListener(new OrderPhoneClickListener(this));
			convertView.setTag(holder);
		} else {
			// A recycled row carries the holder stored at creation, so no findViewById calls are
			// repeated.
			holder = (OrderViewHolder) convertView.getTag();
		}
		OrderInfo order = getItem(position);
		// For example, orderIndex 3 gives "3. " followed by the customer's mobile number.
		holder.nameView.setText(order.orderIndex + ". " + order.user_mobile);
		holder.timeView.setText(StringUtils.getTimeHourMinute(order.ordertime));
		holder.addressView.setText(order.address);
		holder.remarkView.setText(order.memo);
		holder.statusView.setText(StringUtils.getOrderStatusText(order.status));
		holder.amountView.setText("￥" + order.total_price);
		// This must be reset on every bind because a recycled row may have shown another position
		// before.
		holder.callButton.setTag(Integer.valueOf(position));
		return convertView;
	}
}
