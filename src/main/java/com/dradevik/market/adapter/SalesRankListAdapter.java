/*
 * Binds sales ranking rows with a rank label, a name, a count and a formatted amount, and draws
 * the first-ranked row's label in orange.
 */
package com.dradevik.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.bean.SalesRankBean;
import com.dradevik.market.util.NumberFormatUtils;

public class SalesRankListAdapter extends
		BeanListAdapter<SalesRankBean> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		Context context = parent.getContext();
		SalesRankViewHolder holder;

		if (null == convertView) {

			convertView = LayoutInflater
					.from(context)
					.inflate(R.layout.sales_statistics_rank_list_item, null,
							false);

			holder = new SalesRankViewHolder(this);

			holder.orderView = (TextView) convertView
					.findViewById(R.id.tv_rank_order);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.tv_rank_name);
			holder.countView = (TextView) convertView
					.findViewById(R.id.tv_rank_count);
			holder.totalView = (TextView) convertView
					.findViewById(R.id.tv_rank_total);

			convertView.setTag(holder);

		} else {
			holder = (SalesRankViewHolder) convertView.getTag();
		}

		SalesRankBean bean = getItem(position);

		// The highlight follows the bean's rank value, not the row position.
		holder.orderView.setText(String.format(context
				.getString(R.string.tv_sales_rank_order), bean.rank));
		// Both branches set the color because rows are recycled: without the else, a view first
		// used for rank 1 would stay orange when reused for another rank.
		if (bean.rank == 1) {
			holder.orderView.setTextColor(context.getResources().getColor(
					R.color.orange));
		} else {
			holder.orderView.setTextColor(context.getResources().getColor(
					R.color.gray_333));
		}

		holder.nameView.setText(bean.sname);
		holder.countView.setText(bean.pno + "");
		holder.totalView.setText(NumberFormatUtils.formatDecimal(Float.valueOf(bean.sa)));

		return convertView;
	}
}
