package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnRetryListener;

class SettingPrintListener implements OnRetryListener {
    final SettingActivity settingActivity;

    SettingPrintListener(final SettingActivity activity) {
        this.settingActivity = activity;
    }

    @Override
    public void onRetry() {
        // Reloads print settings only when a user is set.
        if (this.settingActivity.user != null) {
            this.settingActivity.presenter.loadShopInfo(this.settingActivity.user);
        }

    }
}
