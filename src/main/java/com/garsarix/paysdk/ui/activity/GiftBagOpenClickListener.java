package com.garsarix.paysdk.ui.activity;

import android.view.View;

class GiftBagOpenClickListener implements View.OnClickListener{
    final GiftBagActivity activity;

    GiftBagOpenClickListener(GiftBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Acts only when openState is 0, so clicking while open does nothing.
        if (activity.openState == 0) {
            activity.openState = 1;
            activity.updateState(activity.openState);
        }
    }
}
