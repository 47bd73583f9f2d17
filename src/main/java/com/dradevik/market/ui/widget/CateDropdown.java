/*
 * Popup list of texts: the constructor builds a ListView over the given items and sizes it full
 * width; a row click passes that row's text to the callback set through setTextCallback and then
 * dismisses the popup, whether or not a callback is set.
 */
package com.dradevik.market.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

/** Drop-down list of texts under an anchor; a picked row goes to the callback, then it closes. */
public class CateDropdown extends PopupWindow implements AdapterView.OnItemClickListener {

	private final ArrayList<String> items;
	private OnSingleSelectListener callback;

	public CateDropdown(Context context, ArrayList<String> items) {
		super(context);
		this.items = items;
		ListView list = new ListView(context);
		// A white list background is needed because the popup's own background is made transparent
		// below.
		list.setBackgroundColor(0xffffffff);
		list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
		list.setOnItemClickListener(this);
		setContentView(list);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable plus outside-touchable lets the back key and a touch outside close the popup.
		setFocusable(true);
		setOutsideTouchable(true);
		// A non-null background drawable is what lets a PopupWindow react to outside touches on
		// older Android versions.
		setBackgroundDrawable(new ColorDrawable(0));
	}

	public void setTextCallback(OnSingleSelectListener callback) {
		this.callback = callback;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (callback != null) {
			// The adapter was built on this same list, so position indexes it directly; the list
			// is shared with the caller, not copied.
			callback.onSelected(items.get(position));
		}
		dismiss();
	}
}
