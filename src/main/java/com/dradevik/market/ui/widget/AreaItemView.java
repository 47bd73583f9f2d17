/*
 * Row for one delivery area that inflates area_item_view, colours its swatch, fills the price box
 * and routes the delete button through a DelegateClickListener built with this view; clickListener
 * holds the listener set through setOnDeletBusinessScopeListener and is package-visible for that
 * helper.
 */
package com.dradevik.market.ui.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dradevik.market.R;

/** The price bar of one delivery area: its colour, an editable price and a delete button. */
public class AreaItemView extends LinearLayout {

	View itemView;
	OnViewClickListener clickListener;
	private final EditText priceInput;

	public AreaItemView(Context context, int fillColor, String priceText) {
		super(context);
		// Inflated with attachToRoot false and then added with addView, so the row keeps the
		// layout params from its XML.
		itemView = LayoutInflater.from(context).inflate(R.layout.area_item_view, this, false);
		itemView.findViewById(R.id.view_area_color).setBackgroundColor(fillColor);
		priceInput = (EditText) itemView.findViewById(R.id.et_area_price);
		priceInput.setText(priceText);
		itemView.findViewById(R.id.btn_area_delete).setOnClickListener(new DelegateClickListener(this));
		addView(itemView);
	}

	/** The entered price, or -1 when it is empty or no number. */
	public float getPrice() {
		// "12.5" gives 12.5f, while blank or non-numeric text throws and is turned into -1.
		try {
			return Float.parseFloat(priceInput.getText().toString());
		} catch (NumberFormatException e) {
			return -1f;
		}
	}

	public void setOnDeletBusinessScopeListener(OnViewClickListener listener) {
		this.clickListener = listener;
	}
}
