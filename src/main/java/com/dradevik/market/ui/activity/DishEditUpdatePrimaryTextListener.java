package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnSingleSelectListener;

/**
 * Writes the text chosen in the picker into categoryView.
 */
class DishEditUpdatePrimaryTextListener implements OnSingleSelectListener {
    final DishEditUpdatePage dishEditUpdatePage ;
    DishEditUpdatePrimaryTextListener(final DishEditUpdatePage page) {
        this.dishEditUpdatePage= page;
    }

    @Override
    public void onSelected(String text) {
        this.dishEditUpdatePage.categoryView.setText(text);
    }
}
