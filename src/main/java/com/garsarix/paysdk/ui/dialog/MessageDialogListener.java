/*
 * Callback contract for MessageDialog: onClose gets the dialog and its message type, onConfirm
 * gets the tapped content.
 */
package com.garsarix.paysdk.ui.dialog;

import android.app.Dialog;

import com.garsarix.paysdk.databean.ImageTextMessageContent;

/**
 * Told when MessageDialog is closed or its image is tapped.
 */
public interface MessageDialogListener {
    void onClose(Dialog dialog, int messageType);

    void onConfirm(ImageTextMessageContent content);
}
