/*
 * Runnable that logs out through the sales fragment; it is posted one second after an account
 * error.
 */
package com.dradevik.market.ui.fragment;

class LogoutTask implements Runnable {
    final SalesFragment fragment ;
    LogoutTask(SalesFragment fragment){
        this.fragment = fragment ;
    }
    @Override
    public void run() {
        fragment.logout();
    }
}
