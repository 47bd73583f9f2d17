package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnTextPickedListener;

/**
 * Writes the text chosen in the picker into categoryView.
 */
class DishEditUpdatePrimaryTextListener implements OnTextPickedListener {
    final DishEditUpdatePage dishEditUpdatePage ;
    DishEditUpdatePrimaryTextListener(final DishEditUpdatePage page) {
        this.dishEditUpdatePage= page;
    }

    @Override
    public void onTextPicked(String text) {
        this.dishEditUpdatePage.categoryView.setText(text);
    }
}
