/*
 * The header's top padding drives the pull: -headerHeight hides it, moving toward zero reveals it,
 * and above zero marks a pull far enough to refresh. refreshing and loading block new triggers
 * until the owner calls stopRefresh after its data arrives.
 */
package com.dradevik.market.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.dradevik.market.R;

/**
 * List with pull-down refresh (listener.onRefresh) and, when shown, load-more at the bottom
 * (listener.onLoadMore); a touch scroll calls listener.onHide. stopRefresh ends either state.
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {
	/** False while the list is being pulled down, so that pull does not open a row. */
	public boolean itemClickEnabled = true;
	/**
	 * The footer is in the list only while showLoadMore is true.
	 */
	private final View header;
	private final View footer;
	private final TextView headerText;
	/**
	 * Measured once with unspecified size specs, then used as the hidden offset and the release
	 * threshold.
	 */
	private final int headerHeight;
	private OnRefreshListener listener;
	private boolean showLoadMore;
	private boolean refreshing;
	private boolean loading;
	/**
	 * -1 means the current gesture cannot pull the header.
	 */
	private float downY = -1;

	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		header = LayoutInflater.from(context).inflate(R.layout.refresh_list_header, this, false);
		headerText = (TextView) header.findViewById(R.id.tv_refresh_text);
		header.measure(0, 0);
		headerHeight = header.getMeasuredHeight();
		showHeader(-headerHeight, R.string.refresh_pull, false);
		// Added as a non-selectable header so it never acts as a clickable row.
		addHeaderView(header, null, false);
		footer = LayoutInflater.from(context).inflate(R.layout.refresh_list_header, this, false);
		((TextView) footer.findViewById(R.id.tv_refresh_text)).setText(R.string.refresh_load_more);
		setOnScrollListener(this);
	}

	public void setIsShowLoadMore(boolean show) {
		// The checks keep the footer from being added twice or removed when absent.
		if (show && !showLoadMore) {
			addFooterView(footer, null, false);
		} else if (!show && showLoadMore) {
			removeFooterView(footer);
		}
		showLoadMore = show;
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		this.listener = listener;
	}

	/**
	 * This is the only reset of refreshing and loading, so without it no further refresh or
	 * load-more fires.
	 */
	public void stopRefresh() {
		refreshing = false;
		loading = false;
		showHeader(-headerHeight, R.string.refresh_pull, false);
	}

	private void showHeader(int top, int text, boolean progress) {
		header.setPadding(0, top, 0, 0);
		headerText.setText(text);
		header.findViewById(R.id.pbar_refresh).setVisibility(progress ? View.VISIBLE : View.GONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			itemClickEnabled = true;
			// A pull can start only when the list is at its top and no refresh is running.
			downY = !refreshing && getFirstVisiblePosition() == 0 ? ev.getY() : -1;
			break;
		case MotionEvent.ACTION_MOVE:
			// Half the finger distance: dragging 200 px gives pull 100, so with headerHeight 80
			// the top padding becomes 20, past zero, and the text switches to the release hint.
			int pull = (int) (ev.getY() - downY) / 2;
			if (downY >= 0 && pull > 0 && getFirstVisiblePosition() == 0) {
				itemClickEnabled = false;
				showHeader(pull - headerHeight, pull > headerHeight ? R.string.refresh_release : R.string.refresh_pull, false);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Only gestures that actually moved the header are settled here.
			if (downY >= 0 && !itemClickEnabled) {
				// A positive padding means the last move pulled more than headerHeight, so the
				// refresh starts; a shorter pull snaps the header back.
				if (header.getPaddingTop() > 0 && listener != null) {
					refreshing = true;
					showHeader(0, R.string.refresh_loading, true);
					listener.onRefresh();
				} else {
					showHeader(-headerHeight, R.string.refresh_pull, false);
				}
			}
			downY = -1;
			break;
		}
		// The event is always passed on, so normal scrolling and clicks still work;
		// itemClickEnabled is left for item click handling to check.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int state) {
		if (listener == null) {
			return;
		}
		// onHide fires each time the user starts dragging the list.
		if (state == SCROLL_STATE_TOUCH_SCROLL) {
			listener.onHide();
		} else if (state == SCROLL_STATE_IDLE && showLoadMore && !loading && !refreshing
				&& getLastVisiblePosition() == getCount() - 1) {
			loading = true;
			listener.onLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
	}
}
