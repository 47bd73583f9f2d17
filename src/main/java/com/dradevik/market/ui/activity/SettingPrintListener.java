package com.dradevik.market.ui.activity;

import com.dradevik.market.ui.widget.OnActionListener;

class SettingPrintListener implements OnActionListener {
    final SettingActivity settingActivity;

    SettingPrintListener(final SettingActivity activity) {
        this.settingActivity = activity;
    }

    @Override
    public void onAction() {
        // Reloads print settings only when a user is set.
        if (this.settingActivity.user != null) {
            this.settingActivity.presenter.loadPrintSettings(this.settingActivity.user);
        }

    }
}
