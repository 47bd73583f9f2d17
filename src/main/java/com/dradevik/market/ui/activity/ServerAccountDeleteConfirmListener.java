/*
 * Dialog click handler for deleting a server account: it reads selectedAccount on the activity
 * only when clicked and passes its mobile to deleteAccount; the dialog and button index are not
 * used, and nothing here dismisses the dialog.
 */
package com.dradevik.market.ui.activity;

import android.content.DialogInterface;

class ServerAccountDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ServerAccountManagerActivity serverAccountManagerActivity;

    ServerAccountDeleteConfirmListener(final ServerAccountManagerActivity activity) {
        this.serverAccountManagerActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Deletes whichever account is selectedAccount when the button is pressed.
        this.serverAccountManagerActivity.deleteAccount(this.serverAccountManagerActivity.selectedAccount.mobile);
    }
}
