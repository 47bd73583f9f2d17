/*
 * Reacts to a pick in the sort dropdown. The label's zero-based position in sortItems becomes the
 * sort index, and hot dishes are requested again with the current date index while the loading
 * view shows. An unknown label or a missing user skips the request, but the button text changes
 * either way.
 */
package com.dradevik.market.ui.fragment;

import com.dradevik.market.ui.widget.OnSingleSelectListener;

class SortSelectListener implements OnSingleSelectListener {
    final DishFragment fragment ;
    SortSelectListener(DishFragment fragment){
        this.fragment = fragment ;
    }
    @Override
    public void onSelected(String name) {
        int index = fragment.sortItems.indexOf(name);
        if (index >= 0 && fragment.currentUser != null) {
            fragment.sortIndex = index;
            fragment.showView(fragment.loadingView);
            fragment.loadingView.showLoading("加载热门菜品中...");
            fragment.biz.requestHotDishes(fragment.currentUser, fragment.sortIndex, fragment.dateIndex);
        }
        fragment.sortButton.setText(name);
    }
}
