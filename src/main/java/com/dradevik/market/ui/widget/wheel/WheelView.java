/*
 * A vertical LinearLayout that rebuilds its rows from a WheelTextAdapter whenever the adapter, its
 * data, the visible count or the current item changes. It lays out visibleItems rows of equal
 * height around currentItem. A drag steps currentItem by one for each row height through
 * setCurrentItem, which notifies the changing listeners at every step. When the gesture ends, the
 * scroll listeners get the start and end items if they differ. Shadows are drawn over the first
 * and last rows after the children.
 */
package com.dradevik.market.ui.widget.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dradevik.market.adapter.wheel.WheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/** Vertical wheel showing visibleItems rows around the current item; dragging moves it one row per row height. */
public class WheelView extends LinearLayout {

	private WheelTextAdapter<?> adapter;
	private int currentItem;
	private int visibleItems = 5;
	private boolean drawShadows = true;
	private float lastY;
	private int scrollStart;
	private List<OnWheelScrollListener> changingListeners = new ArrayList<OnWheelScrollListener>();
	private List<OnWheelScrollListener> scrollListeners = new ArrayList<OnWheelScrollListener>();
	private GradientDrawable topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0xFF111111, 0x00AAAAAA });
	private GradientDrawable bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, new int[] { 0xFF111111, 0x00AAAAAA });
	/**
	 * Registered on the current adapter so a data change rebuilds the rows; setViewAdapter removes
	 * it from the old adapter first.
	 */
	private DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			rebuild();
		}
	};

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setViewAdapter(WheelTextAdapter<?> viewAdapter) {
		if (adapter != null) {
			adapter.unregisterDataSetObserver(observer);
		}
		adapter = viewAdapter;
		adapter.registerDataSetObserver(observer);
		rebuild();
	}

	public void addChangingListener(OnWheelScrollListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollListener(OnWheelScrollListener listener) {
		scrollListeners.add(listener);
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		rebuild();
	}

	public void setDrawShadows(boolean drawShadows) {
		this.drawShadows = drawShadows;
		invalidate();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Ignored without an adapter or for an index outside it; a change notifies the changing listeners. */
	public void setCurrentItem(int index) {
		// An unchanged index also returns here, so there is no rebuild and the listeners hear only
		// real changes.
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		rebuild();
		for (OnWheelScrollListener listener : changingListeners) {
			listener.onChanged(this, old, currentItem);
		}
	}

	private void rebuild() {
		removeAllViews();
		if (adapter == null) {
			return;
		}
		// Example: with currentItem 0 and visibleItems 5, i runs from -2 to 2. Indexes -2 and -1
		// become empty TextViews, so item 0 stays in the middle row. Height 0 with weight 1 gives
		// every row the same height.
		for (int i = currentItem - visibleItems / 2; i < currentItem - visibleItems / 2 + visibleItems; i++) {
			addView(i >= 0 && i < adapter.getItemsCount() ? adapter.getItem(i, this) : new TextView(getContext()),
					new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			scrollStart = currentItem;
			// Stops the parent from taking over the drag as its own scroll once the wheel is
			// touched.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			// Example: a height of 250 with 5 rows gives 50 px, so an upward drag of 50 px moves
			// to the next item. lastY is reset after each step, so a longer drag steps once per
			// row. Before layout rowHeight is 0, and moves are ignored.
			int rowHeight = getHeight() / visibleItems;
			if (rowHeight > 0 && Math.abs(event.getY() - lastY) >= rowHeight) {
				setCurrentItem(currentItem + (event.getY() < lastY ? 1 : -1));
				lastY = event.getY();
			}
			break;
		// Up, cancel and every other action end the gesture. The scroll listeners hear only when
		// the item moved away from where the gesture began.
		default:
			if (currentItem != scrollStart) {
				for (OnWheelScrollListener listener : scrollListeners) {
					listener.onWheelScrolled(this, scrollStart, currentItem);
				}
			}
			// Resetting here keeps a later stray event from reporting the same scroll again.
			scrollStart = currentItem;
		}
		return true;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (drawShadows) {
			// Integer division makes each shadow exactly one row tall.
			int rowHeight = getHeight() / visibleItems;
			topShadow.setBounds(0, 0, getWidth(), rowHeight);
			topShadow.draw(canvas);
			bottomShadow.setBounds(0, getHeight() - rowHeight, getWidth(), getHeight());
			bottomShadow.draw(canvas);
		}
	}
}
