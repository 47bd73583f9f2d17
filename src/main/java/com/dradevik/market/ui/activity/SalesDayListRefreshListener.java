package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;
import com.dradevik.market.util.StringUtils;

class SalesDayListRefreshListener implements OnRetryListener {
    final SalesStatisticsDayListActivity salesDayListActivity;

    SalesDayListRefreshListener(final SalesStatisticsDayListActivity activity) {
        this.salesDayListActivity = activity;
    }

    @Override
    public void onRetry() {
        if (this.salesDayListActivity.user != null) {
            // Loads daily sales for the current year and month from the device clock, and only
            // when a user is set.
            this.salesDayListActivity.presenter.loadDailySales(this.salesDayListActivity.user, StringUtils.formatCurrentDate("yyyy"), StringUtils.formatCurrentDate("MM"));
        }

    }
}
