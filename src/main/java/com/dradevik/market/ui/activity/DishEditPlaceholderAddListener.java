/*
 * Because the index is fixed for each instance, one instance is needed for each slot that should
 * open the editor.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnAddClickListener;

/**
 * Opens the editor for the slot index fixed at construction whenever the add control is clicked.
 */
class DishEditPlaceholderAddListener implements OnAddClickListener {
    private final int index;
    final DishEditPage dishEditPage;

    DishEditPlaceholderAddListener(final DishEditPage page, int index) {
        this.dishEditPage = page;
        this.index = index;
    }

    @Override
    public void onAddClick() {
        this.dishEditPage.openEditor(this.index);
    }
}
