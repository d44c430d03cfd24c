/*
 * Dismisses GiftBagDialog first, then checks two app packages in a fixed order and launches the
 * first one that is installed. The install check uses the Application context, while the launch
 * uses the Activity.
 */
package com.garsarix.paysdk.ui.dialog;

import android.content.DialogInterface;

import com.garsarix.paysdk.InitManager;
import com.garsarix.paysdk.util.AppLauncher;

/**
 * Launches an installed companion app, otherwise opens the configured download URL.
 */
class AppInstallOpenListener
        implements DialogInterface.OnClickListener {

    final GiftBagDialog dialog;

    AppInstallOpenListener(GiftBagDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
        if (AppLauncher.isAppInstalled(this.dialog.getActivity().getApplication(), "com.haimayunwan")) {
            AppLauncher.launchApp(this.dialog.getActivity(), "com.haimayunwan");

        } else if (AppLauncher.isAppInstalled(this.dialog.getActivity().getApplication(), "me.haima.androidassist")) {
            AppLauncher.launchApp(this.dialog.getActivity(), "me.haima.androidassist");

        } else {
            // Reached only when neither package is installed; the URL is read from the InitManager
            // singleton at click time.
            AppLauncher.openUrl(this.dialog.getActivity(), InitManager.getInstance().getAppUrl());
        }
    }
}
