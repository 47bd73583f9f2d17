/*
 * Picker callback bound to one DishEditUpdatePage; each selection replaces sortView's text, and
 * the callback keeps nothing itself.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnSingleSelectListener;

/**
 * Writes the text chosen in the picker into sortView. DishEditUpdateCategoryListener fills categoryView.
 */
class DishEditUpdateSortListener implements OnSingleSelectListener {
    final DishEditUpdatePage dishEditUpdatePage;

    DishEditUpdateSortListener(final DishEditUpdatePage page) {
        this.dishEditUpdatePage = page;
    }
    
    @Override
    public void onSelected(String text) {
        this.dishEditUpdatePage.sortView.setText(text);
    }
}
