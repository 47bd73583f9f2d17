/*
 * Supplies a wheel with one new, centred, single-line TextView per array element, using
 * String.valueOf of the element as its text. The array is fixed at construction. Registered
 * observers are called only when notifyDataChanged is invoked.
 */
package com.dradevik.market.adapter.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Text items of a WheelView. */
public class WheelTextAdapter<T> {

	protected Context context;
	private T[] items;
	/**
	 * Passed to setTextSize(float), which uses scaled pixels. A change affects only views created
	 * afterwards.
	 */
	private int textSize = 18;
	private List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

	public WheelTextAdapter(Context context, T[] items) {
		this.context = context;
		this.items = items;
	}

	public int getItemsCount() {
		return items.length;
	}

	public CharSequence getItemText(int index) {
		// String.valueOf shows a null element as "null" instead of throwing; an index outside the
		// array throws.
		return String.valueOf(items[index]);
	}

	public void setItemTextSize(int textSize) {
		this.textSize = textSize;
	}

	/** getItemText(index) runs right before configureTextView. */
	public View getItem(int index, ViewGroup parent) {
		// A fresh TextView is built on every call; no view is reused.
		TextView view = new TextView(context);
		view.setText(getItemText(index));
		configureTextView(view);
		return view;
	}

	protected void configureTextView(TextView view) {
		view.setGravity(Gravity.CENTER);
		view.setTextSize(textSize);
		view.setLines(1);
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		observers.add(observer);
	}

	public void unregisterDataSetObserver(DataSetObserver observer) {
		observers.remove(observer);
	}

	public void notifyDataChanged() {
		// Observers are called in registration order. Because the list allows duplicates, an
		// observer registered twice is called twice, and unregister removes only one copy.
		for (DataSetObserver observer : observers) {
			observer.onChanged();
		}
	}
}
