package com.dradevik.market.ui.activity;

import android.content.DialogInterface;

/**
 * Cancel handler with an empty body, so clicking it starts no edit.
 */
class DishEditCancelClickListener implements DialogInterface.OnClickListener {
    final DishEditPage dishEditPage;

    DishEditCancelClickListener(final DishEditPage page) {
        this.dishEditPage = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
