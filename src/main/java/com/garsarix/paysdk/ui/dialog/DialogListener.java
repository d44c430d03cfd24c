/*
 * Callback contract for AliNoPwdSignDialog's close and skip events, parcelable so it survives
 * saved state.
 */
package com.garsarix.paysdk.ui.dialog;

import android.os.Parcelable;

/**
 * Told when AliNoPwdSignDialog closes or is skipped; kept across recreation as a Parcelable.
 */
public interface DialogListener extends Parcelable {
    void onFinish();

    void onDismissed();
}
