package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnActionListener;

class OrdersActivityRetryListener implements OnActionListener {
    final OrdersActivity ordersActivity;

    OrdersActivityRetryListener(final OrdersActivity activity) {
        this.ordersActivity = activity;
    }

    @Override
    public void onAction() {
        // Retry restarts auto refresh only when a current user is set.
        if (this.ordersActivity.currentUser != null) {
            this.ordersActivity.startAutoRefresh();
        }

    }
}
