/*
 * Notified by ShopChangeReceiver when the bound-shop-changed broadcast arrives.
 */
package com.dradevik.market.receiver;

public interface ShopChangeListener {
	public void onShopChanged();
}
