/*
 * Captures the generic type List<AdCategoryBean> for Gson, so the category JSON decodes into typed
 * beans rather than untyped maps.
 */
package com.dradevik.market.shop;

import com.dradevik.market.bean.AdCategoryBean;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AdCategoryTypeToken extends TypeToken<List<AdCategoryBean>> {
    final AdCategoryResponseHandler owner;

    AdCategoryTypeToken(AdCategoryResponseHandler owner) {
	this.owner = owner;
    }
}
