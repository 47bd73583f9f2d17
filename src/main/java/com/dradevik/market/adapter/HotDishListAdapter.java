/*
 * Builds one ranking row per HotDishBean. A row layout is inflated only when no recycled view is
 * passed in, and all four text fields are rewritten on every call, so a reused row never keeps an
 * old dish's values.
 */
package com.dradevik.market.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.bean.HotDishBean;

/** Hot-dish ranking rows: rank, name, count sold, amount. */
public class HotDishListAdapter extends BeanListAdapter<HotDishBean> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sales_hot_dish_list_item, parent, false);
		}
		HotDishBean bean = getItem(position);
		((TextView) convertView.findViewById(R.id.tv_hot_dish_rank)).setText(String.valueOf(bean.rank));
		((TextView) convertView.findViewById(R.id.tv_hot_dish_name)).setText(bean.name);
		((TextView) convertView.findViewById(R.id.tv_hot_dish_count)).setText(String.valueOf(bean.count));
		((TextView) convertView.findViewById(R.id.tv_hot_dish_amount)).setText(String.valueOf(bean.amount));
		return convertView;
	}
}
