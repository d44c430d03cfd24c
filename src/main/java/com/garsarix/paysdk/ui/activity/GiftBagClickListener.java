/*
 * Handles a click in GiftBagActivity by launching the first of two fixed app packages found
 * installed, checking them in order, and opening the URL from InitManager's getAppUrl when neither
 * is installed.
 */
package com.garsarix.paysdk.ui.activity;

import android.view.View;

import com.garsarix.paysdk.InitManager;
import com.garsarix.paysdk.util.AppLauncher;

class GiftBagClickListener implements View.OnClickListener {

    final GiftBagActivity activity;

    GiftBagClickListener(final GiftBagActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (AppLauncher.isAppInstalled(activity.getApplication(), "com.haimayunwan")) {
            AppLauncher.launchApp(activity, "com.haimayunwan");
        } else if (AppLauncher.isAppInstalled(activity.getApplication(), "me.haima.androidassist")) {
            AppLauncher.launchApp(activity, "me.haima.androidassist");
        } else {
            // Fallback when neither package is installed.
            AppLauncher.openUrl(activity, InitManager.getInstance().getAppUrl());
        }
    }
}
