/*
 * Retry handler for the offline dish page that reloads all dishes through the presenter.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class DishOfflineRefreshListener implements OnRetryListener {
    final DishOfflinePage dishOfflinePage;

    DishOfflineRefreshListener(final DishOfflinePage page) {
        this.dishOfflinePage = page;
    }

    @Override
    public void onRetry() {
        // With no user set, a retry does nothing.
        if (this.dishOfflinePage.user != null) {
            this.dishOfflinePage.presenter.loadAllDishes(this.dishOfflinePage.user);
        }

    }
}
