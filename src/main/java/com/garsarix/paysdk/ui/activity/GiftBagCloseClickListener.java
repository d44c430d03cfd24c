package com.garsarix.paysdk.ui.activity;

import android.view.View;

class GiftBagCloseClickListener implements View.OnClickListener{

    final GiftBagActivity activity;

    GiftBagCloseClickListener(GiftBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Acts only when selectedTab is 1, so repeated clicks do not call selectTab again.
        if (activity.selectedTab == 1) {
            activity.selectedTab = 0;
            activity.selectTab(activity.selectedTab);
        }
    }
}
