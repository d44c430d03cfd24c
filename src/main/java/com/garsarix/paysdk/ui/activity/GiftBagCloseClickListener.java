package com.garsarix.paysdk.ui.activity;

import android.view.View;

class GiftBagCloseClickListener implements View.OnClickListener{

    final GiftBagActivity activity;

    GiftBagCloseClickListener(GiftBagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Acts only when openState is 1, so repeated clicks do not call updateState again.
        if (activity.openState == 1) {
            activity.openState = 0;
            activity.updateState(activity.openState);
        }
    }
}
