package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnActionListener;

class ServerAccountRetryListener implements OnActionListener {
    final ServerAccountManagerActivity serverAccountManagerActivity;

    ServerAccountRetryListener(final ServerAccountManagerActivity activity) {
        this.serverAccountManagerActivity = activity;
    }

    @Override
    public void onAction() {
        // Retry reloads the account list with no user check.
        this.serverAccountManagerActivity.loadAccounts();
    }
}
