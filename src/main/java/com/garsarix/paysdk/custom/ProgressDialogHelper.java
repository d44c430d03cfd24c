/*
 * Shows at most one non-cancelable progress dialog with a transparent background per helper. show
 * does nothing while a dialog is held, and dismiss closes it and clears the reference so the next
 * show builds a fresh one.
 */
package com.garsarix.paysdk.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import com.garsarix.paysdk.R;

public class ProgressDialogHelper {
	private Activity activity;
	private AlertDialog dialog;

	public ProgressDialogHelper(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		// A repeated show without a dismiss in between is ignored, so calls do not need to be
		// balanced.
		if (dialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			View mView = LayoutInflater.from(activity).inflate(
					R.layout.progress_layout, null);
			builder.setView(mView);
			dialog = builder.create();
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
			dialog.setCancelable(false);
			dialog.show();
		}
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
			// Clearing the reference lets the next show build a new dialog instead of reusing a
			// dismissed one.
			dialog = null;
		}
	}
}
