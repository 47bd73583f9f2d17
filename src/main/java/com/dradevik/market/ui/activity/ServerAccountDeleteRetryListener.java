/*
 * Retry hook for deleting a server account that keeps only the activity and no account of its own,
 * so it relies on the activity still holding the intended selectedAccount until the delete
 * succeeds.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class ServerAccountDeleteRetryListener implements OnRetryListener {
    final ServerAccountManagerActivity  serverAccountManagerActivity;

    ServerAccountDeleteRetryListener(final ServerAccountManagerActivity activity) {
        this.serverAccountManagerActivity = activity;
    }

    @Override
    public void onRetry() {
    	// Same call as the dialog listener, but triggered by an action. Uses the mobile of the
    	// current selectedAccount.
    	this.serverAccountManagerActivity.deleteAccount(this.serverAccountManagerActivity.selectedAccount.mobile);
    }

}
