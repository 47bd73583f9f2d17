/*
 * Links the order list's refresh widget to the activity, where loadOrders does the fetching.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRefreshListener;

/**
 * Refresh reloads the orders. onLoadMore and onHide have no effect.
 */
class OrdersActivityRefreshListener implements OnRefreshListener {
    final OrdersActivity ordersActivity;

    OrdersActivityRefreshListener(final OrdersActivity activity) {
        this.ordersActivity = activity;
    }

    @Override
    public void onRefresh() {
        this.ordersActivity.loadOrders();
    }

    /**
     * Left empty, so scrolling for more items sends no request from here.
     */
    @Override
    public void onLoadMore() {
    }

    @Override
    public void onHide() {
    }
}
