/*
 * Shows monthly sales rows with a title, a count and a total. A title is computed when its batch
 * is passed to addItems, by writing dateTitle into each bean before the beans join the list;
 * getView only reads it. Whether the first title gets the current day depends on the adapter being
 * empty at that moment, so calling clearItems before addItems makes the new first row carry it
 * again.
 */
package com.dradevik.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.bean.SalesDetailMonthBean;
import com.dradevik.market.util.StringUtils;

import java.util.Collection;
import java.util.List;

public class SalesMonthListAdapter extends
		BeanListAdapter<SalesDetailMonthBean>
{

	private Context context;

	public SalesMonthListAdapter(Context context) {

		this.context = context;

		// items is still the empty list from the base constructor here, so this call returns at
		// once.
		fillDateTitles(items, context);
	}

	/**
	 * dateTitle is built from m. Only the first item of the list also gets the current day
	 * ("dd") appended through tv_month_list_item_date; a batch appended to rows gets none. The
	 * loop stops at the first null bean, leaving the titles after it unset.
	 */
	private void fillDateTitles(List<SalesDetailMonthBean> items,
			Context context)
	{
		if (null == items || items.isEmpty()) {

			return;
		}

		for (int i = 0; i < items.size(); i++) {

			SalesDetailMonthBean bean = items.get(i);

			if (null == bean) {

				return;
			}

			// 第一项标题追加当天日期
			if (i == 0 && getCount() == 0) {
				bean.dateTitle = StringUtils.removeHyphens(bean.m)
						+ String.format(
								context.getString(R.string.tv_month_list_item_date),
								StringUtils.formatCurrentDate("dd"));

			} else {
				bean.dateTitle = StringUtils.removeHyphens(bean.m);
			}
		}
	}

	@Override
	public void addItems(Collection<SalesDetailMonthBean> items,
			boolean refresh)
	{
		// Must run before super.addItems, because getCount then still gives the size before the
		// batch, which is how the first-row check knows the adapter was empty. The cast needs a
		// List; any other Collection type throws ClassCastException, while null adds nothing.
		fillDateTitles((List<SalesDetailMonthBean>) items, context);

		super.addItems(items, refresh);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// This local shadows the field, so formatting uses the list's own context.
		Context context = parent.getContext();
		SalesMonthViewHolder holder;

		if (null == convertView) {

			convertView = LayoutInflater
					.from(context)
					.inflate(R.layout.sales_statistics_month_list_item, null,
							false);

			holder = new SalesMonthViewHolder(this);

			holder.monthView = (TextView) convertView
					.findViewById(R.id.tv_sales_month);
			holder.countView = (TextView) convertView
					.findViewById(R.id.tv_sales_count);
			holder.totalView = (TextView) convertView
					.findViewById(R.id.tv_sales_total);
			holder.titleRoot = (LinearLayout) convertView
					.findViewById(R.id.ll_sales_title_root);

			convertView.setTag(holder);

		} else {
			holder = (SalesMonthViewHolder) convertView.getTag();
		}

		SalesDetailMonthBean bean = getItem(position);

		holder.monthView.setText(bean.dateTitle);
		holder.countView.setText(String.format(context.getString(R.string.tv_month_list_item_count), bean.counts));
		holder.totalView.setText(String.format(context.getString(R.string.tv_month_list_item_total, bean.tp)));

		return convertView;
	}

}
