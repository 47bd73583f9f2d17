/*
 * Confirm button handler for the shop selection dialog: it selects the activity's current shop
 * again in the adapter and list.
 */
package com.dradevik.market.ui.activity;

import android.content.DialogInterface;

import com.dradevik.market.adapter.BindShopListAdapter;

import java.util.List;

class MoreActivityConfirmListener implements DialogInterface.OnClickListener {
    private final List list;
    private final BindShopListAdapter adapter;
    final MoreActivity moreActivity;
    MoreActivityConfirmListener(final MoreActivity activity, BindShopListAdapter adapter, List list) {
        this.moreActivity = activity;
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A negative current position falls back to the first entry at index 0; otherwise the
        // stored position is selected again.
        if (this.moreActivity.currentPosition < 0) {
            this.moreActivity.selectShop(this.adapter, this.list, 0);
        } else {
            this.moreActivity.selectShop(this.adapter, this.list, this.moreActivity.currentPosition);
        }

    }
}
