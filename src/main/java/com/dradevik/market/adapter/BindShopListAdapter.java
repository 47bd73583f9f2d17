/*
 * Lists shops to pick from, each row showing its ID, a major name, an optional minor name and a
 * selected or unselected icon. One row is marked: the position passed to setSelectedPosition or,
 * while none is set, the row whose sid equals the shop ID given to the constructor. The first time
 * getView draws that matching row, it stores the row as the selected position, so later redraws
 * follow the position, not the ID.
 */
package com.dradevik.market.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.bean.BindShop;

import java.util.List;

public class BindShopListAdapter extends BaseAdapter {

	private List<BindShop> shops = null;

	/**
	 * -1 means no row has been chosen yet, which makes getView fall back to matching
	 * selectedShopId.
	 */
	private int selectedPosition = -1;
	private Context context;
	private int selectedShopId;

	public BindShopListAdapter(List<BindShop> shops, Context context, int shopId) {
		super();
		this.shops = shops;
		this.context = context;
		selectedShopId = shopId;
	}

	/**
	 * Redraws every visible row, so the old and new icons swap at once.
	 */
	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return shops.size();
	}

	@Override
	public Object getItem(int item) {
		return shops.get(item);
	}

	@Override
	public long getItemId(int id) {
		// The row position doubles as the item ID.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		BindShopViewHolder holder;

		if (convertView == null) {

			holder = new BindShopViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.shopid_select_item, null);


			holder.idView = (TextView) convertView.findViewById(R.id.shopid_tv);
			holder.majorNameView = (TextView) convertView.findViewById(R.id.shop_major_name_tv);
			holder.minorNameView = (TextView) convertView.findViewById(R.id.shop_minor_name_tv);
			holder.imageView = (ImageView) convertView.findViewById(R.id.shop_item_img);

			convertView.setTag(holder);

		} else {
			holder = (BindShopViewHolder) convertView.getTag();
		}

		holder.idView.setText("ID:" + (shops.get(position).sid));
		holder.majorNameView.setText(shops.get(position).major);
		String minor = shops.get(position).minor;
		if (TextUtils.isEmpty(minor)) {
			// Hidden rather than just emptied, so a row without a minor name takes no space; the
			// VISIBLE branch restores the view on recycled rows.
			holder.minorNameView.setVisibility(View.GONE);
		} else {
			holder.minorNameView.setVisibility(View.VISIBLE);
			holder.minorNameView.setText(minor);
		}

		// 根据选中位置设置图标，未选中时按店铺 ID 选中
		if (selectedPosition == position) {

			holder.imageView.setImageResource(R.drawable.item_select_p);
		} else if (selectedPosition == -1) {

			// Example: with shopId 12 and sids 5, 12, 9, drawing row 1 stores selectedPosition 1,
			// and from then on row 1 is the only row that shows item_select_p.
			if (shops.get(position).sid == selectedShopId) {

				selectedPosition = position;
				holder.imageView.setImageResource(R.drawable.item_select_p);
			} else {
				holder.imageView.setImageResource(R.drawable.item_select_n);
			}


		} else {
			holder.imageView.setImageResource(R.drawable.item_select_n);
		}

		return convertView;
	}
}
