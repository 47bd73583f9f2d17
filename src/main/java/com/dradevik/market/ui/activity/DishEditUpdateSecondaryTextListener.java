package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnSingleSelectListener;

/**
 * Writes the text chosen in the picker into sortView. The primary listener fills categoryView.
 */
class DishEditUpdateSecondaryTextListener implements OnSingleSelectListener {
    final DishEditUpdatePage dishEditUpdatePage;

    DishEditUpdateSecondaryTextListener(final DishEditUpdatePage page) {
        this.dishEditUpdatePage = page;
    }
    
    @Override
    public void onSelected(String text) {
        this.dishEditUpdatePage.sortView.setText(text);
    }
}
