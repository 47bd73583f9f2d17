/*
 * Retry handler for the orders screen that restarts automatic refreshing, but only when a current
 * user is set.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class OrdersActivityRetryListener implements OnRetryListener {
    final OrdersActivity ordersActivity;

    OrdersActivityRetryListener(final OrdersActivity activity) {
        this.ordersActivity = activity;
    }

    @Override
    public void onRetry() {
        if (this.ordersActivity.currentUser != null) {
            this.ordersActivity.startAutoRefresh();
        }

    }
}
