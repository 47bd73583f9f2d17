/*
 * Confirm handler for taking a dish offline: it asks the presenter to mark the dish sold out, then
 * stores the item and position as pending on the page.
 */
package com.dradevik.market.ui.activity;

import android.content.DialogInterface;

import com.dradevik.market.bean.Ps;

class DishOfflineConfirmClickListener implements DialogInterface.OnClickListener {
    private final Ps item;
    private final int position;
    final DishOfflinePage dishOfflinePage;

    DishOfflineConfirmClickListener(final DishOfflinePage page, Ps item, int position) {
        this.dishOfflinePage = page;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing happens unless the item exists, its id is positive and a user is set.
        if (this.item != null && this.item.id > 0 && this.dishOfflinePage.user != null) {
            this.dishOfflinePage.presenter.soldOutDish(this.dishOfflinePage.user, this.item.id);
            this.dishOfflinePage.pendingPs = this.item;
            this.dishOfflinePage.pendingPosition = this.position;
        }

    }
}
