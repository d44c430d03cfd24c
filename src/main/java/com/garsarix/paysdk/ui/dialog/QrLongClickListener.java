/*
 * On a long press of the QR image, reports event "14"/"102" and starts saving the QR code.
 */
package com.garsarix.paysdk.ui.dialog;

import android.view.View;

import com.garsarix.paysdk.util.EventReporter;

class QrLongClickListener implements View.OnLongClickListener {
  final QrCodeDialogFragment dialog;

  QrLongClickListener (QrCodeDialogFragment dialog) {
    this.dialog = dialog;
  }
  @Override
  public boolean onLongClick(View view) {
    reportEvent();
    dialog.saveQrCode();
    // Returning false leaves the long press unconsumed by this listener.
    return false;
  }

  private void reportEvent() {
    EventReporter.report(dialog.getActivity(), "14", "102");
  }
}
