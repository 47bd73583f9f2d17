package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnActionListener;

/**
 * Reloads offline dishes when the action fires. Does nothing while no user is set.
 */
class DishOfflineRefreshListener implements OnActionListener {
    final DishOfflinePage dishOfflinePage;

    DishOfflineRefreshListener(final DishOfflinePage page) {
        this.dishOfflinePage = page;
    }

    @Override
    public void onAction() {
        if (this.dishOfflinePage.user != null) {
            this.dishOfflinePage.presenter.loadOfflineDishes(this.dishOfflinePage.user);
        }

    }
}
