package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class ServerAccountCallListener implements OnRetryListener {
    final ServerAccountManagerActivity  serverAccountManagerActivity;

    ServerAccountCallListener(final ServerAccountManagerActivity activity) {
        this.serverAccountManagerActivity = activity;
    }

    @Override
    public void onRetry() {
    	// Same call as the dialog listener, but triggered by an action. Uses the mobile of the
    	// current selectedAccount.
    	this.serverAccountManagerActivity.deleteAccount(this.serverAccountManagerActivity.selectedAccount.mobile);
    }

}
