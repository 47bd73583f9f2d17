package com.dradevik.market.ui.activity;

import android.content.DialogInterface;

class ServerAccountCallPhoneListener implements DialogInterface.OnClickListener {
    final ServerAccountManagerActivity serverAccountManagerActivity;

    ServerAccountCallPhoneListener(final ServerAccountManagerActivity activity) {
        this.serverAccountManagerActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deletes whichever account is selectedAccount when the button is pressed.
        this.serverAccountManagerActivity.deleteAccount(this.serverAccountManagerActivity.selectedAccount.mobile);
    }
}
