/*
 * Polls the order's status every 30 seconds and schedules itself again on the page's handler after
 * each query.
 */
package com.dradevik.market.ui.activity;

class OrdersDetailRefreshRunnable implements Runnable {
    final OrdersDetailPage ordersDetailPage;

    OrdersDetailRefreshRunnable(final OrdersDetailPage page) {
        this.ordersDetailPage = page;
    }

    @Override
    public void run() {
        this.ordersDetailPage.queryOrderStatus();
        this.ordersDetailPage.handler.postDelayed(this, 30000L);
    }
}
