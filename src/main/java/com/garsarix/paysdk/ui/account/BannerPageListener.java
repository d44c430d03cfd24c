/*
 * Keeps the banner dot row and per-banner selection counts of a UserCenterFragment in step with
 * the pager. Each page selection is folded onto a banner index and counted there, and its dot is
 * enabled while the previously lit dot is disabled, all through the fragment's package-private
 * fields.
 */
package com.garsarix.paysdk.ui.account;

import android.support.v4.view.ViewPager;

import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

class BannerPageListener implements ViewPager.OnPageChangeListener {
    final UserCenterFragment userCenter;

    BannerPageListener(UserCenterFragment fragment) {
        userCenter = fragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Page positions run far past the banner count, so the modulo folds them back: with 3
        // banners, page 1073741824 gives index 1.
        int index = position % userCenter.bannerUrls.length;
        if (DebugConfig.isDebug()) {
            AppLogger.logDebug("UserCenterFragment", "onPageSelected() newPosition = " + index);
        }
        userCenter.bannerClickCounts[index] += 1;
        userCenter.pointsContainer.getChildAt(index).setEnabled(true);
        userCenter.pointsContainer.getChildAt(userCenter.lastBannerIndex).setEnabled(false);
        userCenter.lastBannerIndex = index;
    }
}
