package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnActionListener;

class OrdersDetailRetryListener implements OnActionListener {
    final OrdersDetailPage ordersDetailPage;

    OrdersDetailRetryListener(final OrdersDetailPage page) {
        this.ordersDetailPage = page;
    }

    @Override
    public void onAction() {
        // Retry reloads the whole order, not just its status.
        this.ordersDetailPage.loadOrder();
    }
}
