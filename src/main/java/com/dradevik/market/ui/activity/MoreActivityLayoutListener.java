package com.dradevik.market.ui.activity;

import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.dradevik.market.util.DensityUtils;

class MoreActivityLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MoreActivity moreActivity;
    
    MoreActivityLayoutListener(final MoreActivity activity) {
        this.moreActivity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // For example, a 1920 screen with a 72 status bar and a 144 title gives 1704. This runs on
        // every global layout pass.
        int height = DensityUtils.getScreenHeight(this.moreActivity) - DensityUtils.getStatusBarHeight(this.moreActivity) - this.moreActivity.titleLayout.getMeasuredHeight();
        // -1 is MATCH_PARENT, so the layout takes the full width.
        this.moreActivity.rootLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, height));
    }
}
