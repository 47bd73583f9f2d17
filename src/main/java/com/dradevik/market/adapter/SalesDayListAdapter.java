/*
 * Binds one row per day of sales: date, discount, count and a total with two decimals. The row's
 * views are reused through a SalesDayViewHolder stored as the view's tag.
 */
package com.dradevik.market.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.bean.SalesDetailDayBean;

public class SalesDayListAdapter extends BeanListAdapter<SalesDetailDayBean> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SalesDayViewHolder holder;

		if (convertView == null) {

			holder = new SalesDayViewHolder();
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.sales_statistics_day_list_item, null);

			holder.dateView = (TextView) convertView
					.findViewById(R.id.day_list_item_date);
			holder.discountView = (TextView) convertView
					.findViewById(R.id.day_list_item_discount);
			holder.countView = (TextView) convertView
					.findViewById(R.id.day_list_item_sales_count);
			holder.totalView = (TextView) convertView
					.findViewById(R.id.day_list_item_sales_total);

			convertView.setTag(holder);

		} else {
			holder = (SalesDayViewHolder) convertView.getTag();
		}

		SalesDetailDayBean bean = getItem(position);

		holder.dateView.setText(bean.d);
		// Concatenating with an empty string turns each field into text whatever its type; a null
		// value shows as "null".
		holder.discountView.setText(bean.disc + "");
		holder.countView.setText(bean.dc + "");
		// Example: a dp of 12.5 shows as "12.50". The default locale applies, so the decimal
		// separator can be a comma.
		holder.totalView.setText(String.format("%.2f", bean.dp));

		return convertView;
	}

}
