/*
 * Shows dishes in one of two row layouts chosen by the constructor's style: EDIT rows with edit
 * and delete buttons, and OFFLINE rows with a single online or offline button. Both layouts show
 * the name, price and dine-in figure in the same way. Each button gets its row position as a tag
 * and one of two listener instances that are created with the adapter and shared by all rows.
 */
package com.dradevik.market.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.bean.Ps;
import com.dradevik.market.util.ErrorLog;
import com.dradevik.market.util.StringUtils;

public class DishListAdapter extends BeanListAdapter<Ps> {

	/**
	 * 适配器类型
	 */
	public enum AdapterStyle {
		OFFLINE,
		EDIT;
	}

	private AdapterStyle style;
	/**
	 * Package-visible rather than private, so classes in this package, such as the click listeners
	 * built with this adapter, can reach it; nothing in this class calls it.
	 */
	DishActionListener listener;

	/**
	 * One instance per adapter, shared by every row; the clicked button's tag, not the listener,
	 * carries the row position.
	 */
	View.OnClickListener editClickListener = new DishEditClickListener(this);
	View.OnClickListener offlineClickListener = new DishManagerClickListener(this);

	/**
	 * The style is fixed for the adapter's life; getView branches on it for every row.
	 */
	public DishListAdapter(AdapterStyle style) {
		this.style = style;
	}

	public void setListener(DishActionListener listener) {
		this.listener = listener;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (style == AdapterStyle.OFFLINE) {
			return buildOfflineView(position, convertView, parent);
		} else if (style == AdapterStyle.EDIT) {
			return buildEditView(position, convertView, parent);
		}

		return null;
	}

	private View buildEditView(int position, View convertView, ViewGroup parent) {

		DishEditItemHolder holder;

		if (convertView == null) {

			holder = new DishEditItemHolder(this);
			// Inflated with a null root, so layout params declared on the row's root in the XML
			// are not applied.
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dish_edit_list_item, null, false);

			holder.nameView = (TextView) convertView.findViewById(R.id.dish_edit_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.dish_edit_price);
			holder.stockView = (TextView) convertView.findViewById(R.id.dish_edit_dinein);
			holder.editBtn = (Button) convertView.findViewById(R.id.btn_dish_edit_modify);
			holder.deleteBtn = (Button) convertView.findViewById(R.id.btn_dish_edit_del);

			convertView.setTag(holder);

		} else {
			holder = (DishEditItemHolder) convertView.getTag();
		}

		Ps dish = getItem(position);

		holder.nameView.setText(dish.name);

		// A missing or empty price clears the text, which also wipes a price left on a recycled
		// row.
		if (!StringUtils.isNullOrEmpty(dish.p))
			holder
					.priceView
					.setText(String.format(parent
							.getContext()
							.getString(R.string.tv_dish_offline_price), dish.p));
		else
			holder.priceView.setText(null);

		// dinein_p is shown only when it parses to a number above zero, and the original string,
		// not the parsed float, goes into the format. Example: "2.5" shows; "0" hides the view;
		// "abc" hides it too, after the parse error is logged.
		if (!StringUtils.isNullOrEmpty(dish.dinein_p)) {

			float stock = 0;
			// A failed parse leaves stock at 0, so bad data hides the view instead of stopping the
			// list.
			try {
				stock = Float.parseFloat(dish.dinein_p);
			} catch (NumberFormatException e) {
				ErrorLog.logException(e);
			}

			if (0 >= stock) {
				holder.stockView.setVisibility(View.GONE);
			} else {
				holder.stockView.setVisibility(View.VISIBLE);
				holder
						.stockView
						.setText(String
								.format(parent
												.getContext()
												.getString(R.string.tv_dish_offline_dinein),
										dish.dinein_p));
			}
		} else {
			holder.stockView.setVisibility(View.GONE);
		}

		// The tag is rewritten on every bind because a recycled view's buttons still carry the old
		// row's position.
		holder.editBtn.setTag(position);
		holder.editBtn
				.setOnClickListener(editClickListener);

		// Both buttons get the same listener and the same position; only the clicked view itself
		// differs between the two.
		holder.deleteBtn.setTag(position);
		holder.deleteBtn
				.setOnClickListener(editClickListener);

		return convertView;
	}

	private View buildOfflineView(int position, View convertView,
			ViewGroup parent) {

		DishManagerItemHolder holder;

		if (convertView == null) {

			holder = new DishManagerItemHolder(this);
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.dish_offline_list_item, null, false);

			holder.nameView = (TextView) convertView.findViewById(R.id.dish_manager_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.dish_manager_price);
			holder.stockView = (TextView) convertView.findViewById(R.id.dish_manager_dinein);
			holder.offlineBtn = (Button) convertView.findViewById(R.id.btn_dish_manager_offline);
			holder.onlineBtn = (Button) convertView.findViewById(R.id.btn_dish_manager_online);

			convertView.setTag(holder);

		} else {
			holder = (DishManagerItemHolder) convertView.getTag();
		}

		Ps dish = getItem(position);

		holder.nameView.setText(dish.name);

		if (!StringUtils.isNullOrEmpty(dish.p))
			holder.priceView.setText(String.format(parent.getContext().getString(R.string.tv_dish_offline_price), dish.p));
		else
			holder.priceView.setText(null);

		if (!StringUtils.isNullOrEmpty(dish.dinein_p)) {

			float stock = 0;
			try {
				stock = Float.parseFloat(dish.dinein_p);
			} catch (NumberFormatException e) {
				ErrorLog.logException(e);
			}

			if (0 >= stock) {
				holder.stockView.setVisibility(View.GONE);
			} else {
				holder.stockView.setVisibility(View.VISIBLE);
				holder
						.stockView
						.setText(String
								.format(parent
												.getContext()
												.getString(R.string.tv_dish_offline_dinein),
										dish.dinein_p));
			}
		} else {
			holder.stockView.setVisibility(View.GONE);
		}

		// stop 1 shows only onlineBtn, otherwise only offlineBtn. Only the visible button gets the
		// position tag and the listener.
		if (1 == dish.stop) {
			holder.onlineBtn.setVisibility(View.VISIBLE);
			holder.offlineBtn.setVisibility(View.GONE);

			holder.onlineBtn.setTag(position);
			holder.onlineBtn
					.setOnClickListener(offlineClickListener);
		} else {
			holder.onlineBtn.setVisibility(View.GONE);
			holder.offlineBtn.setVisibility(View.VISIBLE);

			holder.offlineBtn.setTag(position);
			holder.offlineBtn
					.setOnClickListener(offlineClickListener);
		}

		return convertView;
	}

}
