/*
 * Declares the callbacks a dialog reports through: confirm and cancel, each in one form with the
 * clicked button index and in one form with only a message.
 */
package com.garsarix.paysdk.dialog;

import android.content.DialogInterface;

/** 对话框监听器（回调） */
public interface DialogListener {

    // 确认（回调）
    void onConfirm(DialogInterface dialog, int which, String message);

    void onConfirmMessage(DialogInterface dialog, String message);

    // 取消（回调）
    void onCancel(DialogInterface dialog, int which, String message);

    void onCancelMessage(DialogInterface dialog, String message);
}
