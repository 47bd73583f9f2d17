/*
 * Forwards each check change in the home tab group to the activity's switchTab and passes the
 * checked button id through unchanged.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.NestRadioGroup;
import com.dradevik.market.ui.widget.OnNestCheckedListener;

class HomeRadioGroupListener implements OnNestCheckedListener {
    final HomeActivity homeActivity;
    
    HomeRadioGroupListener(final HomeActivity activity) {
        this.homeActivity = activity;
    }

    @Override
    public void onGroupChecked(NestRadioGroup group, int checkedId) {
        this.homeActivity.switchTab(checkedId);
    }
}
