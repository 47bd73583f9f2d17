/*
 * Key listener for the shop selection dialog: pressing back keeps the current shop selected,
 * closes the dialog and consumes the event.
 */
package com.dradevik.market.ui.activity;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.dradevik.market.adapter.BindShopListAdapter;

import java.util.List;

class MoreActivityKeyListener implements DialogInterface.OnKeyListener {
    private final List list;
    private final BindShopListAdapter adapter;
    final MoreActivity moreActivity;
    MoreActivityKeyListener(final MoreActivity activity, BindShopListAdapter adapter, List list) {
        this.moreActivity = activity;
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Checking ACTION_DOWN makes this run once per press and not again on key up.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // As on confirm, a negative current position selects index 0; otherwise the stored
            // position is selected again.
            if (this.moreActivity.currentPosition < 0) {
                this.moreActivity.selectShop(this.adapter, this.list, 0);
            } else {
                this.moreActivity.selectShop(this.adapter, this.list, this.moreActivity.currentPosition);
            }

            if (this.moreActivity.shopSelectDialog.isShowing()) {
                this.moreActivity.shopSelectDialog.dismiss();
            }

            // Returning true consumes back so the dialog does not handle it itself; other keys
            // return false and get default handling.
            return true;
        } else {
            return false;
        }
    }
}
