/*
 * Dismisses its QR code dialog when the close icon is clicked.
 */
package com.garsarix.paysdk.ui.dialog;

import android.view.View;

class QrCloseClickListener implements View.OnClickListener {
  final QrCodeDialogFragment dialog;

  QrCloseClickListener(QrCodeDialogFragment dialog) {
    this.dialog = dialog;
  }

  @Override
  public void onClick(View view) {
    this.dialog.dismiss();
  }
}
