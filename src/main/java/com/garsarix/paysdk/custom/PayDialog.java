/*
 * Dialog subclass built from any Context with the default dialog theme.
 */
package com.garsarix.paysdk.custom;

import android.app.Dialog;
import android.content.Context;

/**
 * 等待支付框, built by WaitingPayDialogBuilder.
 */
public class PayDialog extends Dialog {

	public PayDialog(Context context) {
		super(context);
	}
}
