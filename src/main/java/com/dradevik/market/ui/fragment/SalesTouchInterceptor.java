/*
 * Passes touches in the lower part of the screen to the fragment's gesture detector, so swipes
 * there flip the charts. The zone reaches up from the screen bottom by chartOne's measured height.
 * For example, a 1920 px screen and a 600 px chart pass touches at y of 1320 or more. A detached
 * fragment intercepts nothing.
 */
package com.dradevik.market.ui.fragment;

import android.view.MotionEvent;

import com.dradevik.market.ui.activity.TouchInterceptor;
import com.dradevik.market.util.DensityUtils;

class SalesTouchInterceptor implements TouchInterceptor {
    final SalesFragment fragment ;
    SalesTouchInterceptor(SalesFragment fragment){
        this.fragment = fragment ;
    }
    @Override
    public boolean intercept(MotionEvent ev) {
        if (!fragment.isDetached()) {
            int screenHeight = DensityUtils.getScreenHeight(fragment.getActivity());
            int flipperHeight = fragment.chartOne.getMeasuredHeight() ;
            if (ev.getY() >= screenHeight - flipperHeight) {
                return fragment.gestureDetector.onTouchEvent(ev);
            }
            return false ;
        }
        return false ;
    }
    
}
