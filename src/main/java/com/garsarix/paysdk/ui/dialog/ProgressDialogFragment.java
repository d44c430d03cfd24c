/*
 * A non-cancelable progress dialog whose state lives in its arguments Bundle: "message" and an
 * "isShow" flag. Arguments must be set before any lifecycle call, because each accessor uses
 * getArguments() without a null check. show() adds the fragment only if it is not already added,
 * and commits allowing state loss. Both dismiss paths clear isShow, so a recreated instance closes
 * its dialog in onActivityCreated.
 */
package com.garsarix.paysdk.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatDialogFragment;

import com.garsarix.paysdk.R;

public class ProgressDialogFragment extends AppCompatDialogFragment {

  private boolean wasDismissed;
  private AlertDialog dialog;
  private String message;

  private void setShowArg(boolean show) {
    getArguments().putBoolean("isShow", show);
  }

  private boolean isShowArg() {
    return getArguments().getBoolean("isShow");
  }

  public boolean isDismissedState() {
    return wasDismissed;
  }

  @Override
  public void dismiss() {
    super.dismiss();
    // Only dismissAllowingStateLoss sets wasDismissed, so isDismissedState stays false after a
    // plain dismiss().
    setShowArg(false);
  }

  @Override
  public void dismissAllowingStateLoss() {
    super.dismissAllowingStateLoss();
    setShowArg(false);
    wasDismissed = true;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // isShow defaults to false when absent, so a caller must put it as true in the arguments or
    // the dialog closes as soon as the activity is created.
    if (!isShowArg()) {
      dialog.dismiss();
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    message = getArguments().getString("message", "Loading...");
    setCancelable(false);
  }

  @Override
  public Dialog onCreateDialog(Bundle savedInstanceState) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.MaterialDialog);
    builder.setView(R.layout.progress_layout);
    dialog = builder.create();
    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
    return dialog;
  }

  @Override
  public void show(FragmentManager manager, String tag) {
    wasDismissed = false;
    final FragmentTransaction ft = manager.beginTransaction();
    // The isAdded check keeps a second show() from adding the same fragment twice.
    // commitAllowingStateLoss lets this run after state saving, at the cost of the transaction
    // possibly not surviving a restore.
    if (!isAdded()) {
      ft.add(this, tag);
    }
    ft.commitAllowingStateLoss();
  }
}
