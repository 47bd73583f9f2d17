/*
 * Base for list adapters that hold their beans in one ArrayList; subclasses only bind rows in
 * getView and read them through getItem.
 */
package com.dradevik.market.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BeanListAdapter<T> extends BaseAdapter {

	protected List<T> items;
	
	public BeanListAdapter() {
		items = new ArrayList<T>();
	}

	public void clearItems() {
		items.clear();
	}

	/**
	 * A null collection adds nothing. The view redraws only when refresh is true, so several
	 * batches can be added quietly and then shown once.
	 */
	public void addItems(Collection<T> items, boolean refresh) {
		if (null != items) {
			this.items.addAll(items);
		}
		if (refresh)
			notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public T getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// indexOf returns the first equal item, so items that are equal by equals share the lowest
		// index.
		return items.indexOf(getItem(position));
	}

}
