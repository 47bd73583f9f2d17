package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnActionListener;

class ServerAccountCallListener implements OnActionListener {
    final ServerAccountManagerActivity  serverAccountManagerActivity;

    ServerAccountCallListener(final ServerAccountManagerActivity activity) {
        this.serverAccountManagerActivity = activity;
    }

    @Override
    public void onAction() {
    	// Same call as the dialog listener, but triggered by an action. Uses the mobile of the
    	// current selectedAccount.
    	this.serverAccountManagerActivity.callPhone(this.serverAccountManagerActivity.selectedAccount.mobile);
    }

}
