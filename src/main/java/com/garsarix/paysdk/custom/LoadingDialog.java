/*
 * Dialog subclass that only passes the activity and theme on to Dialog.
 */
package com.garsarix.paysdk.custom;

import android.app.Activity;
import android.app.Dialog;

/**
 * 加载框, built by LoadingDialogBuilder.
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Activity activity, int theme) {
		super(activity, theme);
	}
}
