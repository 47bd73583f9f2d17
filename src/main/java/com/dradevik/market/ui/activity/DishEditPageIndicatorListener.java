/*
 * Keeps the edit page's dot indicator in step with the pager: each selection repaints every dot,
 * so exactly one shows the selected image.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.R;
import com.dradevik.market.util.ErrorLog;

/**
 * Marks one dot in dishEditPage.dots as selected from the position given to onPageSelected(int). The other two
 * callbacks do nothing.
 */
class DishEditPageIndicatorListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final DishEditPage dishEditPage;

    DishEditPageIndicatorListener(final DishEditPage page) {
        this.dishEditPage = page;
    }

    @Override
    public void onPageSelected(int position) {
        // Any exception while repainting is logged here instead of reaching the pager callback.
        try {
            // A null or empty dot list leaves the indicator untouched and also avoids a modulo by
            // zero below.
            if (this.dishEditPage.dots != null && this.dishEditPage.dots.size() > 0) {
                // Positions past the dot count wrap onto a dot; with 3 dots, position 7 gives 7 %
                // 3 = 1, so dot 1 is selected.
                int selected = position % this.dishEditPage.dots.size();

                for (int index = 0; index < this.dishEditPage.dots.size(); ++index) {
                    if (index == selected) {
                        this.dishEditPage.dots.get(index).setImageResource(R.drawable.dot_select);
                    } else {
                        this.dishEditPage.dots.get(index).setImageResource(R.drawable.dot_unselect);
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
