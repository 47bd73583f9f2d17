/*
 * Lists the status history of an order. Each row shows the hour and minute of modtime, then either
 * the server's message or the text for the status code.
 */
package com.dradevik.market.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.bean.StatusInfo;
import com.dradevik.market.util.StringUtils;

public class StatusListAdapter extends BeanListAdapter<StatusInfo> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		StatusViewHolder holder;

		if (convertView == null) {

			holder = new StatusViewHolder(this);

			// Inflating against parent without attaching lets the row's XML layout params apply.
			convertView = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.order_status_list_item, parent, false);

			holder.timeView = (TextView) convertView
					.findViewById(R.id.order_status_time);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.order_status_content);

			convertView.setTag(holder);
		} else {
			holder = (StatusViewHolder) convertView.getTag();
		}

		StatusInfo bean = getItem(position);

		holder.timeView.setText(StringUtils.getTimeHourMinute(bean.modtime)
				+ "：");

		// ret_msg wins when present; the status code text is only the fallback.
		if (StringUtils.isNullOrEmpty(bean.ret_msg)) {
			holder.contentView.setText(StringUtils.getOrderStatusText(bean.status));
		} else {
			holder.contentView.setText(bean.ret_msg);
		}

		return convertView;
	}
}
