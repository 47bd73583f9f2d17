/*
 * Forwards one broadcast action to a ShopChangeListener, which setListener can replace after
 * construction.
 */
package com.dradevik.market.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ShopChangeReceiver extends BroadcastReceiver {
	private ShopChangeListener listener;

	public ShopChangeReceiver(ShopChangeListener listener) {
	    setListener(listener);
	}

	public void setListener(ShopChangeListener listener) {
		this.listener = listener;
 	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any other action is ignored; the listener must be set before a matching broadcast
		// arrives.
		if(intent.getAction().equals("com.diandian.market.BIND_SHOP_CHANGED")) {
			this.listener.onShopChanged();
		}
	}
}
