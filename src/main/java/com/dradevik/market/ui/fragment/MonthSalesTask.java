/*
 * Delayed job posted by reloadData. It requests monthly sales for the year and month strings set
 * in initData, and skips the request when no user is set.
 */
package com.dradevik.market.ui.fragment;

class MonthSalesTask implements Runnable {
    final SalesFragment fragment ;
    MonthSalesTask(SalesFragment fragment){
        this.fragment = fragment ;
    }
    @Override
    public void run() {
        if (fragment.currentUser != null) {
            fragment.biz.requestMonthlySales(fragment.currentUser, fragment.currentYear, 
                    fragment.currentMonth);
        }
    }
}
