/*
 * Polls orders every 30 seconds: each run loads orders and then posts itself again on the
 * activity's handler.
 */
package com.dradevik.market.ui.activity;

class OrdersActivityRefreshRunnable implements Runnable {
    final OrdersActivity ordersActivity;

    OrdersActivityRefreshRunnable(final OrdersActivity activity) {
        this.ordersActivity = activity;
    }

    @Override
    public void run() {
        this.ordersActivity.loadOrders();
        this.ordersActivity.handler.postDelayed(this, 30000L);
    }
}
