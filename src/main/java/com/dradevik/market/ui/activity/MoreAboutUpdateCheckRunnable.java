/*
 * Runnable that asks the page's updatePresenter to check for an update, on whatever thread runs
 * it.
 */
package com.dradevik.market.ui.activity;

/**
 * Captures both texts at construction and hands them to checkUpdate when run.
 */
class MoreAboutUpdateCheckRunnable implements Runnable {
    private final String versionName;
    private final String mobile;
    final MoreAboutPage moreAboutPage;
    
    MoreAboutUpdateCheckRunnable(final MoreAboutPage page, String versionName, String mobile) {
        this.moreAboutPage = page;
        this.versionName = versionName;
        this.mobile = mobile;
    }

    @Override
    public void run() {
        // updatePresenter is read when this runs, not at construction.
        this.moreAboutPage.updatePresenter.checkUpdate(this.versionName, this.mobile);
    }
}
