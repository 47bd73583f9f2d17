/*
 * Retry handler that reloads the server account list through the activity and does not check for a
 * user first.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class ServerAccountRetryListener implements OnRetryListener {
    final ServerAccountManagerActivity serverAccountManagerActivity;

    ServerAccountRetryListener(final ServerAccountManagerActivity activity) {
        this.serverAccountManagerActivity = activity;
    }

    @Override
    public void onRetry() {
        this.serverAccountManagerActivity.loadAccounts();
    }
}
