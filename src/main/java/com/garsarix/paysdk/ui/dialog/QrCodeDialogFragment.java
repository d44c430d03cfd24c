/*
 * Shows a QR code image in a full-width, untitled, transparent-background dialog. The close icon
 * dismisses it. A long press on the image starts SaveQrCodeThread off the main thread.
 * getQrCodeStream, scanMediaFile and postSaveToast are package-private helpers. They give PNG
 * bytes of the bundled image, a media-scan broadcast for a file path, and a main-thread post of
 * SaveQrRunnable, which toasts and dismisses.
 */
package com.garsarix.paysdk.ui.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.garsarix.paysdk.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class QrCodeDialogFragment extends DialogFragment {
  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Window settings are applied before the view is returned, because the no-title feature must
    // be requested before the dialog's content is set.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    final View view = inflater.inflate(R.layout.fragment_qrcode_dialog, container, false);
    final ImageView closeIv = (ImageView) view.findViewById(R.id.qrcode_dialog_close_iv);
    final ImageView codeIv = (ImageView) view.findViewById(R.id.qrcode_dialoag_code_iv);

    closeIv.setOnClickListener(new QrCloseClickListener(this));
    codeIv.setOnLongClickListener(new QrLongClickListener(this));
    return view;
  }

  final void scanMediaFile(String path) {
    // This broadcast asks the media scanner to index the file at path, so the saved image can show
    // up in gallery apps.
    final Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
    final File file = new File(path);
    final Uri contentUri = Uri.fromFile(file);
    mediaScanIntent.setData(contentUri);
    getActivity().sendBroadcast(mediaScanIntent);
  }

  final void saveQrCode() {
    new SaveQrCodeThread(this).start();
  }

  final InputStream getQrCodeStream() {
    // Decodes the bundled image again on each call; the quality value 100 has no effect for
    // lossless PNG.
    final Bitmap bmp = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.qr_code);
    final ByteArrayOutputStream bos = new ByteArrayOutputStream();
    bmp.compress(Bitmap.CompressFormat.PNG, 100, bos);
    // The whole PNG is held in memory as a byte array before the stream is returned.
    return new ByteArrayInputStream(bos.toByteArray());
  }

  final void postSaveToast() {
    // Posting to the main looper lets a background caller trigger the toast and the dismiss safely
    // on the UI thread.
    new Handler(getActivity().getMainLooper()).post(new SaveQrRunnable(this));
  }
}
