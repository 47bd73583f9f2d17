/*
 * Lists service accounts with a phone, a name, an optional short number, and either a delete
 * button or a bound label, chosen by the bean's mod. Delete clicks go to the
 * ServerAccountListener, which is the Context passed in.
 */
package com.dradevik.market.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.bean.ShopServerBean;
import com.dradevik.market.util.StringUtils;

public class ServerAccountListAdapter extends
		BeanListAdapter<ShopServerBean>
{
	ServerAccountListener listener;

	public ServerAccountListAdapter(Context context) {

		// The context must implement ServerAccountListener; otherwise this cast throws
		// ClassCastException when the adapter is built.
		listener = (ServerAccountListener) context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ServerAccountViewHolder holder;

		if (null == convertView) {

			holder = new ServerAccountViewHolder(this);

			convertView = LayoutInflater
					.from(parent.getContext())
					.inflate(R.layout.item_server_account_manager, null, false);

			holder.telView = (TextView) convertView.findViewById(R.id.tv_server_account_tel);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_server_account_name);
			holder.cornetView = (TextView) convertView.findViewById(R.id.tv_server_account_cornet);
			holder.bindedView = (TextView) convertView.findViewById(R.id.tv_server_account_binded);
			holder.deleteButton = (Button) convertView.findViewById(R.id.btn_server_account_del);

			convertView.setTag(holder);
		} else {
			holder = (ServerAccountViewHolder) convertView.getTag();
		}

		ShopServerBean bean = getItem(position);

		holder.telView.setText(bean.mobile);
		holder.nameView.setText(bean.name);

		// 短号未设置则不显示
		if (StringUtils.isNullOrEmpty(bean.shortNum)) {
			// Hidden rather than emptied, so rows without a short number take no space; the other
			// branch restores VISIBLE on recycled views.
			holder.cornetView.setVisibility(View.GONE);
		} else {

			holder.cornetView.setVisibility(View.VISIBLE);
			holder.cornetView.setText("短号:\t" + bean.shortNum);
		}

		// mod 为 1 时显示删除按钮，隐藏已绑定
		if (bean.mod == 1) {

			holder.bindedView.setVisibility(View.GONE);
			holder.deleteButton.setVisibility(View.VISIBLE);

			// A new listener is made on each bind, so its captured position is the row's current
			// one even when the view is recycled.
			holder.deleteButton.setOnClickListener(new ServerAccountDeleteClickListener(this, position));

			// 否则隐藏删除按钮，显示已绑定
		} else {

			// Every mod value other than 1, including 0, takes this branch.
			holder.deleteButton.setVisibility(View.GONE);

			holder.bindedView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}

}
