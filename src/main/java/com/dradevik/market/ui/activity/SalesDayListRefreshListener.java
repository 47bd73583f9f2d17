package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class SalesDayListRefreshListener implements OnRetryListener {
    final SalesStatisticsDayListActivity salesDayListActivity;

    SalesDayListRefreshListener(final SalesStatisticsDayListActivity activity) {
        this.salesDayListActivity = activity;
    }

    @Override
    public void onRetry() {
        if (this.salesDayListActivity.user != null) {
            // Loads the selected month's daily sales again, only when a user is set.
            this.salesDayListActivity.loadData();
        }

    }
}
