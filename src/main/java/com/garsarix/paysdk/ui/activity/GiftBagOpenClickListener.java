package com.garsarix.paysdk.ui.activity;

import android.view.View;

class GiftBagOpenClickListener implements View.OnClickListener{
    final GiftBagActivity activity;

    GiftBagOpenClickListener(GiftBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Acts only when selectedTab is 0, so clicking while open does nothing.
        if (activity.selectedTab == 0) {
            activity.selectedTab = 1;
            activity.selectTab(activity.selectedTab);
        }
    }
}
