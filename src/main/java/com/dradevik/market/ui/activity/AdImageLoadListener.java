package com.dradevik.market.ui.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.dradevik.market.bean.AdCategoryBean;

/**
 * When onLoadingComplete(...) receives a bitmap, stores it on the category and updates that item in the category loader.
 */
class AdImageLoadListener extends com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener {
    private final AdCategoryBean category;
    final AdActivity adActivity;

    AdImageLoadListener(final AdActivity activity, AdCategoryBean category) {
        this.adActivity = activity;
        this.category = category;
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // A null bitmap leaves both the category and the loader unchanged.
        if (bitmap != null) {
            this.category.bm = bitmap;
            this.adActivity.categoryLoader.updateItem(this.category);
        }

    }
}
