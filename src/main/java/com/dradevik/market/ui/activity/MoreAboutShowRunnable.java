package com.dradevik.market.ui.activity;

/**
 * Captures both texts at construction and hands them to checkUpdate when run.
 */
class MoreAboutShowRunnable implements Runnable {
    private final String firstText;
    private final String secondText;
    final MoreAboutPage moreAboutPage;
    
    MoreAboutShowRunnable(final MoreAboutPage page, String firstText, String secondText) {
        this.moreAboutPage = page;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public void run() {
        this.moreAboutPage.updatePresenter.checkUpdate(this.firstText, this.secondText);
    }
}
