package com.dradevik.market.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.dradevik.market.bean.AdCategoryBean;

/**
 * When a(...) receives a bitmap, stores it on the category and refreshes that adapter item.
 */
class AdImageLoadListener extends com.nostra13.universalimageloader.core.d.c {
    private final AdCategoryBean category;
    final AdActivity adActivity;

    AdImageLoadListener(final AdActivity activity, AdCategoryBean category) {
        this.adActivity = activity;
        this.category = category;
    }

    @Override
    public void a(String imageUri, View view, Bitmap bitmap) {
        // A null bitmap leaves both the category and the adapter unchanged.
        if (bitmap != null) {
            this.category.bm = bitmap;
            this.adActivity.adapter.updateItem(this.category);
        }

    }
}
