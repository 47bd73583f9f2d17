/*
 * Retry handler for the monthly sales list that asks the presenter to load month sales for the
 * activity's year.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class SalesMonthListRefreshListener implements OnRetryListener {
    final SalesStatisticsMonthListActivity salesStatisticsMonthListActivity;

    SalesMonthListRefreshListener(final SalesStatisticsMonthListActivity activity) {
        this.salesStatisticsMonthListActivity = activity;
    }

    @Override
    public void onRetry() {
        // Nothing is requested while the activity has no user.
        if (this.salesStatisticsMonthListActivity.user != null) {
            this.salesStatisticsMonthListActivity.presenter.loadMonthSales(this.salesStatisticsMonthListActivity.user, this.salesStatisticsMonthListActivity.year);
        }

    }
}
