/*
 * Picker callback bound to one DishEditUpdatePage; it changes only categoryView and keeps no state
 * of its own.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnSingleSelectListener;

/**
 * Writes the text chosen in the picker into categoryView.
 */
class DishEditUpdateCategoryListener implements OnSingleSelectListener {
    final DishEditUpdatePage dishEditUpdatePage ;
    DishEditUpdateCategoryListener(final DishEditUpdatePage page) {
        this.dishEditUpdatePage= page;
    }

    @Override
    public void onSelected(String text) {
        this.dishEditUpdatePage.categoryView.setText(text);
    }
}
