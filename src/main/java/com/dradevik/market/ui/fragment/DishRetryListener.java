/*
 * Retry handler for the hot-dish loading view. It repeats the hot-dish request with the fragment's
 * current user, sort index and one-based date index.
 */
package com.dradevik.market.ui.fragment;

import com.dradevik.market.ui.widget.OnRetryListener;

class DishRetryListener implements OnRetryListener {
    final  DishFragment fragment ;
    DishRetryListener(DishFragment fragment){
        this.fragment = fragment ;
    }
    @Override
    public void onRetry() {
        fragment.biz.requestHotDishes(fragment.currentUser, fragment.sortIndex, fragment.dateIndex);
    }

}
