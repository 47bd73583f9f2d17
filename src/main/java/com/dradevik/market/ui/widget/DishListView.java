/*
 * Builds a vertical view for a list of Ps items: a ListView backed by DishListAdapter, followed by
 * a one-pixel gray line, all inside a layout with the layout_stroke_bg background. When the
 * context implements DishActionListener, it becomes the adapter's listener. With a null or empty
 * list, no child views and no adapter are created.
 */
package com.dradevik.market.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dradevik.market.R;
import com.dradevik.market.adapter.DishActionListener;
import com.dradevik.market.adapter.DishListAdapter;
import com.dradevik.market.adapter.DishListAdapter.AdapterStyle;
import com.dradevik.market.bean.Ps;

import java.util.List;

@SuppressLint("ViewConstructor")
public class DishListView extends LinearLayout {

	private DishListAdapter adapter;
	private ListView listView = null;
	private List<Ps> items = null;
	private DishActionListener callback;

	public DishListView(Context context, List<Ps> items,
			AdapterStyle adapterStyle) {
		super(context);
		this.items = items;
		this.setOrientation(LinearLayout.VERTICAL);

		// For any other context, callback stays null and the adapter is given a null listener.
		if (context instanceof DishActionListener) {
			callback = (DishActionListener) context;
		}

		buildLayout(context, adapterStyle);
	}

	private void buildLayout(Context context, AdapterStyle adapterStyle) {
		if (items == null || items.size() <= 0) {
			// 不处理 do nothing
		} else {

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			LinearLayout layout = new LinearLayout(context);
			params.setMargins(-1, 0, 1, 0);
			layout.setLayoutParams(params);
			layout.setOrientation(LinearLayout.VERTICAL);

			LinearLayout.LayoutParams overlayParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			overlayParams.setMargins(1, 0, 1, 0);
			// ListView中的item与解析的结果绑定
			listView = new ListView(context);
			listView.setCacheColorHint(0);
			listView.setLayoutParams(overlayParams);
			listView.setDivider(context.getResources().getDrawable(
					R.color.gray_eee));
			listView.setDividerHeight(1);
			listView.setClickable(false);

			adapter = new DishListAdapter(adapterStyle);
			adapter.setListener(callback);
			adapter.addItems(items, false);
			listView.setAdapter(adapter);

			layout.addView(listView);

			// A TextView that is one pixel high, with a gray_eee background, draws the line under
			// the list.
			TextView form = new TextView(context);
			LinearLayout.LayoutParams underFormParams = new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			underFormParams.height = 1;
			form.setLayoutParams(underFormParams);
			form.setBackgroundColor(context.getResources().getColor(
					R.color.gray_eee));
			layout.addView(form);

			this.setLayoutParams(new LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			this.setBackgroundResource(R.drawable.layout_stroke_bg);
			this.addView(layout);

		}

	}

	/**
	 * Needs the adapter, which buildLayout creates only when the view was built with a non-empty
	 * list. It clears the adapter's items before adding psList.
	 */
	public void refreshItems(List<Ps> psList) {
		adapter.clearItems();
		adapter.addItems(psList, true);

	}
}
