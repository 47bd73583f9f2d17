/*
 * Unlike the delete retry, which looks up the selected account only when it fires, this retry
 * keeps its own ShopServerBean reference, so a later change of selection does not change which
 * server is saved again.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.bean.ShopServerBean;
import com.dradevik.market.ui.widget.OnRetryListener;

/**
 * Holds the shop server fixed at construction and passes it to saveAccount when the action
 * fires, so retry sends the failed add again.
 */
class ServerAccountAddRetryListener implements OnRetryListener {
    private final ShopServerBean shopServer;
    final ServerAccountManagerActivity serverAccountManagerActivity;

    ServerAccountAddRetryListener(final ServerAccountManagerActivity activity, ShopServerBean shopServer) {
        this.serverAccountManagerActivity= activity;
        this.shopServer = shopServer;
    }

    @Override
    public void onRetry() {
        this.serverAccountManagerActivity.saveAccount(this.shopServer);
    }

}
