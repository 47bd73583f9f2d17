package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OverlayVisibilityListener;

/**
 * Refresh reloads the orders. onShow (load more) and onHide have no effect.
 */
class OrdersActivityRefreshListener implements OverlayVisibilityListener {
    final OrdersActivity ordersActivity;

    OrdersActivityRefreshListener(final OrdersActivity activity) {
        this.ordersActivity = activity;
    }

    @Override
    public void onConfirm() {
        this.ordersActivity.loadOrders();
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }
}
