/*
 * Click handler for order detail buttons; the print button submits the order action.
 */
package com.dradevik.market.ui.activity;

import android.view.View;

import com.dradevik.market.R;

class OrdersDetailClickListener implements View.OnClickListener {
    final OrdersDetailPage ordersDetailPage;

    OrdersDetailClickListener(final OrdersDetailPage page) {
        this.ordersDetailPage = page;
    }

    @Override
    public void onClick(View view) {
        // Clicks do nothing when there is no user or when the order id is zero or less.
        if (this.ordersDetailPage.user != null && this.ordersDetailPage.orderId > 0) {
            switch (view.getId()) {
                case R.id.btn_order_detail_print:
                    this.ordersDetailPage.submitOrderAction();
            }

        }
    }
}
