/*
 * Drives the dot indicator of the offline dish pager: on each page selection every dot is
 * repainted, which leaves one selected and the rest unselected.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.R;
import com.dradevik.market.util.ErrorLog;

/**
 * Marks one dot in dishOfflinePage.dotViews as selected from the position given to onPageSelected(int). The
 * other two callbacks are empty.
 */
class DishOfflinePageIndicatorListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final DishOfflinePage dishOfflinePage;

    DishOfflinePageIndicatorListener(final DishOfflinePage page) {
        this.dishOfflinePage = page;
    }

    @Override
    public void onPageSelected(int position) {
        // Exceptions during repainting are logged here and are not thrown back into the pager
        // callback.
        try {
            // Skipping a null or empty list also keeps the modulo below from dividing by zero.
            if (this.dishOfflinePage.dotViews != null && this.dishOfflinePage.dotViews.size() > 0) {
                // Positions beyond the dot count wrap around; with 4 dots, position 9 gives 9 % 4
                // = 1, so dot 1 is selected.
                int selected = position % this.dishOfflinePage.dotViews.size();

                for (int index = 0; index < this.dishOfflinePage.dotViews.size(); ++index) {
                    if (index == selected) {
                        this.dishOfflinePage.dotViews.get(index).setImageResource(R.drawable.dot_select);
                    } else {
                        this.dishOfflinePage.dotViews.get(index).setImageResource(R.drawable.dot_unselect);
                    }
                }
            }
        } catch (Exception e) {
            ErrorLog.logException(e);
        }

    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
