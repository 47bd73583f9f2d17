/*
 * Runnable that hides the login page's overlay text by setting it to GONE each time it runs.
 */
package com.dradevik.market.ui.activity;

import android.view.View;

class ManagerLoginHideRunnable implements Runnable {
    final ManargerLoginPage managerLoginPage;

    ManagerLoginHideRunnable(final ManargerLoginPage page) {
        this.managerLoginPage = page;
    }

    @Override
    public void run() {
        this.managerLoginPage.overlayText.setVisibility(View.GONE);
    }
}
