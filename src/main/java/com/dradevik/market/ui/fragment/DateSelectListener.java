/*
 * Reacts to a pick in the hot-dish date dropdown. It turns the picked label into a one-based date
 * index and stores it on the fragment, then shows the loading view and requests hot dishes again
 * with the current sort. The button label changes even when no request is sent.
 */
package com.dradevik.market.ui.fragment;

import com.dradevik.market.ui.widget.OnSingleSelectListener;
import com.dradevik.market.util.AppLog;

class DateSelectListener implements OnSingleSelectListener {
    final DishFragment fragment ;
    DateSelectListener(DishFragment fragment){
        this.fragment = fragment ;
    }
    @Override
    public void onSelected(String name) {
        // indexOf gives -1 for an unknown label, so adding one makes 0 and the guard skips the
        // request; the third label becomes index 3.
        int index = fragment.dateItems.indexOf(name) + 1;
        if (index > 0 && fragment.currentUser != null) {
            fragment.dateIndex = index;
            fragment.showView(fragment.loadingView);
            fragment.loadingView.showLoading("加载热门菜品中...");
            fragment.biz.requestHotDishes(fragment.currentUser, fragment.sortIndex, fragment.dateIndex);
            AppLog.info("========time=" + fragment.dateIndex);
        }
        fragment.dateButton.setText(name);
        
    }
}
