/*
 * Opens the daily sales list for a tapped month, or shows a toast when that month sold nothing.
 */
package com.dradevik.market.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradevik.market.bean.SalesDetailMonthBean;
import com.dradevik.market.util.AndroidUtils;

class SalesMonthListItemClickListener implements AdapterView.OnItemClickListener {
    final SalesStatisticsMonthListActivity salesStatisticsMonthListActivity;
    SalesMonthListItemClickListener(final SalesStatisticsMonthListActivity activity) {
        this.salesStatisticsMonthListActivity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SalesDetailMonthBean item = salesStatisticsMonthListActivity.adapter.getItem(position);
        // Counts of zero or below stop navigation, so a day list opens only for months with sales.
        if (item.counts <= 0) {
            AndroidUtils.showToast(salesStatisticsMonthListActivity, "此月销量为0");
        } else {
            Intent intent = new Intent(salesStatisticsMonthListActivity, SalesStatisticsDayListActivity.class);
            // The day list receives the month value under selected_month and its display title
            // under date_title.
            intent.putExtra("selected_month", item.m);
            intent.putExtra("date_title", item.dateTitle);
            salesStatisticsMonthListActivity.startActivity(intent);
        }

    }
}
