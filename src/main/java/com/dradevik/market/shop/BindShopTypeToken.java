/*
 * Gson type token for List<BindShop>, so the bind_shop JSON decodes into typed BindShop elements.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.BindShop;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class BindShopTypeToken extends TypeToken<List<BindShop>> {
    final BindShopListResponseHandler owner;

    BindShopTypeToken(BindShopListResponseHandler handler) {
	this.owner = handler;
    }
}
