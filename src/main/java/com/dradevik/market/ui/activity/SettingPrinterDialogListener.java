/*
 * Handles a choice in the print copies dialog, saving the copy count through the presenter and on
 * the activity.
 */
package com.dradevik.market.ui.activity;

import android.content.DialogInterface;

import com.dradevik.market.util.AppLog;
import com.dradevik.market.util.NetworkUtils;

class SettingPrinterDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity settingActivity;
    SettingPrinterDialogListener(final SettingActivity activity) {
        this.settingActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NetworkUtils.showNetworkDialog(this.settingActivity);
        // Choice indexes start at 0 and copy counts at 1, so the third item, which is 2, sets 3
        // copies.
        this.settingActivity.presenter.setPrintCopies(which + 1, this.settingActivity.user);
        this.settingActivity.selectedPrintNum = which + 1;
        AppLog.info("设置后的打印联数打印" + this.settingActivity.selectedPrintNum);
    }
}
