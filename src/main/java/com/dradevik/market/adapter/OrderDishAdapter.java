/*
 * Fills one row per OrderDishInfo of an order, inflating a row only when no recycled view is given
 * and rewriting all three texts on each bind.
 */
package com.dradevik.market.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.bean.OrderDishInfo;
import com.dradevik.market.util.NumberFormatUtils;

/** Dish rows of a single order: name, portions and their price. */
public class OrderDishAdapter extends BeanListAdapter<OrderDishInfo> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_order_details_gd, parent, false);
		}
		OrderDishInfo dish = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_order_details_gd_dish_name)).setText(dish.name);
		((TextView) convertView.findViewById(R.id.tv_order_details_gd_dish_count)).setText(dish.counts + "");
		((TextView) convertView.findViewById(R.id.tv_order_details_gd_dish_money)).setText(NumberFormatUtils.formatDecimal(dish.price * dish.counts));
		return convertView;
	}
}
