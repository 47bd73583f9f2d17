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
        // For example, a 1920 screen with a 72 status bar and a 144 title gives 1704. Set only when
        // it changes: new params ask for another layout pass, which calls this again.
        int height = DensityUtils.getScreenHeight(this.moreActivity) - DensityUtils.getStatusBarHeight(this.moreActivity) - this.moreActivity.titleLayout.getMeasuredHeight();
        if (this.moreActivity.rootLayout.getLayoutParams().height != height)
            this.moreActivity.rootLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height));
    }
}
