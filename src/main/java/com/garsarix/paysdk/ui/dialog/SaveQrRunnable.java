/*
 * Posted to the main thread after a QR save: shows the save-success toast from resources, then
 * dismisses the QR dialog.
 */
package com.garsarix.paysdk.ui.dialog;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.ToastUtil;

class SaveQrRunnable implements Runnable{
  final QrCodeDialogFragment dialog;

  SaveQrRunnable(QrCodeDialogFragment dialog) {
    this.dialog = dialog;
  }

  @Override
  public void run() {
    ToastUtil.showToast(dialog.getActivity(), DeviceUtils.getResourceString(dialog.getActivity(), R.string.user_login_save_success_hint));
    dialog.dismiss();
  }
}
