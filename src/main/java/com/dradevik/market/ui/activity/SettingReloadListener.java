/*
 * Retry hook for SettingActivity that calls its presenter's loadShopInfo with the activity's
 * current user, reading both fields when retry fires rather than at construction.
 */
package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class SettingReloadListener implements OnRetryListener {
    final SettingActivity settingActivity;

    SettingReloadListener(final SettingActivity activity) {
        this.settingActivity = activity;
    }

    @Override
    public void onRetry() {
        // Reloads the shop info only when a user is set.
        if (this.settingActivity.user != null) {
            this.settingActivity.presenter.loadShopInfo(this.settingActivity.user);
        }

    }
}
