/*
 * Callbacks fired by RefreshListView on pull-release, at the list bottom and on touch scroll.
 */
package com.dradevik.market.ui.widget;

/** 列表下拉刷新与加载更多监听 */
public interface OnRefreshListener
{
	public void onLoadMore();
	
	/**
	 * Refresh is a separate callback from hide; this interface does not order the three calls.
	 */
	public void onRefresh();
	
	public void onHide();
}
