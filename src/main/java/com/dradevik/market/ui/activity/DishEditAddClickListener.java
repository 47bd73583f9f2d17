package com.dradevik.market.ui.activity;

import android.content.DialogInterface;

import com.dradevik.market.bean.Ps;

/**
 * Dialog confirm for adding a dish. It sends the ADD edit, then switches the page to its loading
 * layout.
 */
class DishEditAddClickListener implements DialogInterface.OnClickListener {
    private final Ps item;
    private final int storeId;
    final DishEditPage dishEditPage;

    DishEditAddClickListener(final DishEditPage page, Ps item, int storeId) {
        this.dishEditPage = page;
        this.item = item;
        this.storeId = storeId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The request goes out before the loading layout is shown. The item and storeId are
        // passed on without checks.
        this.dishEditPage.dishManager.requestEditToken(this.dishEditPage.user, this.item, this.storeId, DishEditPage.EditAction.ADD);
        this.dishEditPage.loadingLayout.showLoading("加载中...");
        this.dishEditPage.setVisibleLayout(this.dishEditPage.loadingLayout);
    }
}
