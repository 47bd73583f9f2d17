/*
 * Confirm handler for deleting a dish: it asks the manager for an edit token with the delete
 * action, then records the item and its list position on the page.
 */
package com.dradevik.market.ui.activity;

import android.content.DialogInterface;

import com.dradevik.market.bean.Ps;

class DishEditDeleteClickListener implements DialogInterface.OnClickListener {
    private final Ps item;
    private final int position;
    final DishEditPage dishEditPage;

    DishEditDeleteClickListener(final DishEditPage page, Ps item, int position) {
        this.dishEditPage = page;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Without a user, an item or a positive id the click does nothing; for deletion the store
        // id is passed as 0.
        if (this.dishEditPage.user != null && this.item != null && this.item.id > 0) {
            this.dishEditPage.dishManager.requestEditToken(this.dishEditPage.user, this.item, 0, DishEditPage.EditAction.DELET);
            this.dishEditPage.ps = this.item;
            this.dishEditPage.editIndex = this.position;
        }

    }
}
