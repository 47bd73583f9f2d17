/*
 * Handles a tap in the shop list. A new position is selected and saved to preferences, and after
 * the first selection it is also announced by toast and broadcast; the dialog is then closed.
 */
package com.dradevik.market.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.dradevik.market.adapter.BindShopListAdapter;
import com.dradevik.market.shopinfo.SharedPrefsHelper;
import com.dradevik.market.ui.AppData;
import com.dradevik.market.util.AndroidUtils;

import java.util.List;

class MoreActivityShopItemClickListener implements AdapterView.OnItemClickListener {
    private final List list;
    private final BindShopListAdapter adapter;
    final MoreActivity moreActivity;
    MoreActivityShopItemClickListener(final MoreActivity activity, BindShopListAdapter adapter, List list) {
        this.moreActivity = activity;
        this.adapter = adapter;
        this.list = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Tapping the shop that is already current skips selecting, saving and broadcasting, but
        // the dialog still closes.
        if (this.moreActivity.currentPosition != position) {
            this.moreActivity.selectShop(this.adapter, this.list, position);
            this.moreActivity.currentPosition = position;
            // The position is stored under key current_position in the ShopInfo preferences.
            SharedPrefsHelper.putInt(AppData.instance, "ShopInfo", "current_position", this.moreActivity.currentPosition);
            if (!this.moreActivity.isFirstShop) {
                AndroidUtils.showToast(AppData.instance, "餐厅切换成功");
                Intent intent = new Intent("com.diandian.market.BIND_SHOP_CHANGED");
                this.moreActivity.sendBroadcast(intent);
            }
        }

        if (this.moreActivity.shopSelectDialog.isShowing()) {
            this.moreActivity.shopSelectDialog.dismiss();
        }

        // This flag is cleared after every tap, so only the first selection is silent; later
        // changes show the toast and send the broadcast.
        this.moreActivity.isFirstShop = false;
    }
}
