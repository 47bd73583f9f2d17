/*
 * Retry handler for the sales loading view. It reloads all three data sets through reloadData,
 * which resets their statuses first.
 */
package com.dradevik.market.ui.fragment;

import com.dradevik.market.ui.widget.OnRetryListener;

class SalesRetryListener implements OnRetryListener {
    final SalesFragment fragment ;
    SalesRetryListener(SalesFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onRetry() {
        fragment.reloadData();
    }
}
