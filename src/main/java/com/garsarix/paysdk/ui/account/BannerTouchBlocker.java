package com.garsarix.paysdk.ui.account;

import android.view.MotionEvent;
import android.view.View;

/**
 * Attached to the menu grid, so drags on the grid do nothing.
 */
class BannerTouchBlocker implements View.OnTouchListener {

    final UserCenterFragment userCenter;

    BannerTouchBlocker(UserCenterFragment fragment) {
        userCenter = fragment;
    }

    // consumes move events so the grid does not scroll
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return MotionEvent.ACTION_MOVE == event.getAction();
    }
}
