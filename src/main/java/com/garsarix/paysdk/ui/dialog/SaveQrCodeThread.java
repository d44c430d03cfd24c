/*
 * Saves the QR code on its own thread, off the UI thread, and gets the image stream, the media
 * scan and the toast from QrCodeDialogFragment.
 */
package com.garsarix.paysdk.ui.dialog;

import android.os.Environment;

import com.garsarix.paysdk.util.FileUtil;

import java.io.File;

/**
 * Writes the QR code image into the public Pictures folder, has it indexed, then posts the toast.
 */
class SaveQrCodeThread extends Thread {
  final QrCodeDialogFragment dialog;

  SaveQrCodeThread(QrCodeDialogFragment dialog) {
    this.dialog = dialog;
  }

  @Override
  public void run() {
    String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
    // The file name is fixed, so each save replaces the previous image.
    String path = dir + File.separator + "qr_code.png";
    // Creates the Pictures folder first, since it may not exist yet.
    FileUtil.getInstance().createDirectory(dir);
    FileUtil.getInstance().writeStream(path, dialog.getQrCodeStream());
    dialog.scanMediaFile(path);
    dialog.postSaveToast();
  }
}
