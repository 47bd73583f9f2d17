/*
 * Opens the order detail page for a tapped order and passes the adapter's item as the orderInfo
 * extra.
 */
package com.dradevik.market.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradevik.market.util.ErrorLog;

class OrdersActivityItemClickListener implements AdapterView.OnItemClickListener {
    final OrdersActivity ordersActivity;

    OrdersActivityItemClickListener(final OrdersActivity activity) {
        this.ordersActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // While the list's itemClickEnabled flag is off, taps are ignored.
            if (this.ordersActivity.orderListView.itemClickEnabled) {
                Intent intent = new Intent(this.ordersActivity, OrdersDetailPage.class);
                // The row id, cast to int, picks the adapter item, not the position.
                intent.putExtra("orderInfo", this.ordersActivity.orderAdapter.getItem((int) id));
                this.ordersActivity.startActivity(intent);
            }
        } catch (Exception e) {
            // Failures while building or starting the intent are logged here and do not reach the
            // list.
            ErrorLog.logException(e);
        }

    }
}
