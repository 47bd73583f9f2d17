package com.dradevik.market.ui.activity;

import android.content.DialogInterface;

/**
 * Cancel handler: starts no edit and hides the loading layout shown before the dialog.
 */
class DishEditCancelClickListener implements DialogInterface.OnClickListener {
    final DishEditPage dishEditPage;

    DishEditCancelClickListener(final DishEditPage page) {
        this.dishEditPage = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dishEditPage.setGoneLayout(this.dishEditPage.loadingLayout);
    }
}
