/*
 * Moves the user-center banner pager on by one page each time it runs; UserCenterRefreshTask
 * supplies the fragment.
 */
package com.garsarix.paysdk.ui.account;

/**
 * Runs on the UI thread every 2 s while the user center is shown and moves the banner pager on by
 * one page. A pager without banners has no adapter and ignores the move.
 */
class UserCenterRefreshRunnable implements Runnable {

    final UserCenterRefreshTask task;

    UserCenterRefreshRunnable(UserCenterRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // There is no wrap-around here; the index simply grows by one.
        task.fragment.bannerPager.setCurrentItem(task.fragment.bannerPager.getCurrentItem() + 1);
    }
}
