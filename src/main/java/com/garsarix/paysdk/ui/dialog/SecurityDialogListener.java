/*
 * Callback contract reporting whether SecurityDialogFragment's positive or negative button was
 * pressed.
 */
package com.garsarix.paysdk.ui.dialog;

/**
 * Told which button of SecurityDialogFragment was pressed.
 */
public interface SecurityDialogListener {
    void onPositiveClick();

    void onNegativeClick();
}
