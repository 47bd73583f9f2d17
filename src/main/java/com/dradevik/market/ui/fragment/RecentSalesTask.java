/*
 * Delayed job posted by reloadData that requests recent sales for the current user; it does
 * nothing when the user is null.
 */
package com.dradevik.market.ui.fragment;

class RecentSalesTask implements Runnable {
    final SalesFragment fragment ;
    RecentSalesTask(SalesFragment fragment){
        this.fragment = fragment ;
    }
    @Override
    public void run() {
        if (fragment.currentUser != null) {
            fragment.biz.requestRecent30DaySales(fragment.currentUser);
        }
    }
}
