/*
 * Handles a dialog button press by dismissing the dialog and then asking the MoreActivity given at
 * construction to log out; the button index is ignored, so every button it is attached to logs
 * out.
 */
package com.dradevik.market.ui.activity;

import android.content.DialogInterface;

class MoreActivityLogoutListener implements DialogInterface.OnClickListener {
    final MoreActivity moreActivity;
    MoreActivityLogoutListener(final MoreActivity activity) {
        this.moreActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before logout runs.
        dialog.dismiss();
        this.moreActivity.logout();
    }
}
