/*
 * Retry handler for the order detail page that loads the order again, with no user check.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class OrdersDetailRetryListener implements OnRetryListener {
    final OrdersDetailPage ordersDetailPage;

    OrdersDetailRetryListener(final OrdersDetailPage page) {
        this.ordersDetailPage = page;
    }

    @Override
    public void onRetry() {
        this.ordersDetailPage.loadOrder();
    }
}
