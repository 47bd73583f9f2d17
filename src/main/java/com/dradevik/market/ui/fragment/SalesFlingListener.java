/*
 * Turns horizontal flings into page changes of the sales chart ViewFlipper. A swipe to the left
 * shows the next chart and a swipe to the right shows the previous one, each with slide
 * animations. Flings are ignored until chart data exists and while another fragment is current. At
 * the first or last chart a toast shows instead of moving.
 */
package com.dradevik.market.ui.fragment;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;

import com.dradevik.market.R;
import com.dradevik.market.ui.activity.SalesStatisticsActivity;
import com.dradevik.market.util.AndroidUtils;

class SalesFlingListener extends
        GestureDetector.SimpleOnGestureListener {
    final SalesFragment fragment ;
    SalesFlingListener(SalesFragment fragment){
        this.fragment = fragment ;
    }
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // recentSales is set only when daily data is split into charts, so a null or empty value
        // means there are no pages to flip.
        if (fragment.tableFlipper == null 
                || fragment.recentSales == null || fragment.recentSales.size() == 0) {
            return false ;
        }
        if (SalesStatisticsActivity.getCurrentFragment() != fragment) {
            return false ;
        }
        // The threshold is 20 pixels of horizontal travel. For example, a fling from x=300 to
        // x=250 moves 50 to the left and shows the next chart.
        if ( (e1.getX() - e2.getX() ) > 20){
            // 向左滑动
            if (fragment.tableFlipper.getCurrentView() == fragment.chartFour) {
                AndroidUtils.showToast(fragment.getActivity(), "已经是最后一页了");
                return true ;
            }
            fragment.tableFlipper.setInAnimation(fragment.getActivity(), R.anim.slide_right_in);
            fragment.tableFlipper.setOutAnimation(fragment.getActivity(), R.anim.slide_left_out);
            fragment.tableFlipper.showNext();
            return true ;
        } else if ( (e2.getX() - e1.getX() ) > 20) {
            if (fragment.tableFlipper.getCurrentView() == fragment.chartOne) {
                AndroidUtils.showToast(fragment.getActivity(), "已经是第一页了");
                return true ;
            }
            fragment.tableFlipper.setInAnimation(AnimationUtils.loadAnimation(fragment.getActivity(),
                    R.anim.slide_left_in));
            fragment.tableFlipper.setOutAnimation(AnimationUtils.loadAnimation(fragment.getActivity(),
                    R.anim.slide_right_out));
            fragment.tableFlipper.showPrevious();
            return true ;
        }
        // Smaller horizontal movements go to the base class.
        return super.onFling(e1, e2, velocityX, velocityY);
    }
}
