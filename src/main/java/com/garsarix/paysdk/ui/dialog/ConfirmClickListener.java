/*
 * Dismisses the message dialog first, then passes its content to the listener's onConfirm; that
 * listener must be non-null.
 */
package com.garsarix.paysdk.ui.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
  final MessageDialog messageDialog;

  ConfirmClickListener(MessageDialog messageDialog) {
    this.messageDialog = messageDialog;
  }

  @Override
  public void onClick(View view) {
    messageDialog.dismiss();
    messageDialog.listener.onConfirm(messageDialog.content);
  }
}
