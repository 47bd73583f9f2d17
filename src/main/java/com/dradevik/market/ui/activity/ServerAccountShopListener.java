package com.dradevik.market.ui.activity;

import com.dradevik.market.bean.ShopServerBean;
import com.dradevik.market.ui.widget.OnRetryListener;

/**
 * Holds the shop server fixed at construction and passes it to showDeleteConfirm when the action
 * fires.
 */
class ServerAccountShopListener implements OnRetryListener {
    private final ShopServerBean shopServer;
    final ServerAccountManagerActivity serverAccountManagerActivity;

    ServerAccountShopListener(final ServerAccountManagerActivity activity, ShopServerBean shopServer) {
        this.serverAccountManagerActivity= activity;
        this.shopServer = shopServer;
    }

    @Override
    public void onRetry() {
        this.serverAccountManagerActivity.showDeleteConfirm(this.shopServer);
    }

}
