/*
 * Builds a loading dialog from the haima_dialog_loading layout with no title, a transparent window
 * background, and no way to close it by the back key or by touching outside it.
 */
package com.garsarix.paysdk.custom;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.garsarix.paysdk.R;

/**
 * 加载框的生成器
 */
public class LoadingDialogBuilder {
	/* [活动，填充器，Dialog] */

	private Activity activity;
	private LayoutInflater inflater;
	private LoadingDialog dialog = null;
	/**
	 * 自定义加载框的视图
	 */
	private View dialogView;

	public LoadingDialogBuilder(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(this.activity);
	}

	@SuppressWarnings("deprecation")
	/**
	 * @return 构造外层的LoadingDialog
	 */
	public LoadingDialog create() {
		// Each create call builds a new dialog and view and replaces the previous reference.
		dialog = new LoadingDialog(activity,
				R.style.HaimaStyle_LoadingDialog);
		dialogView = inflater.inflate(R.layout.haima_dialog_loading, null);
		// requestWindowFeature must run before setContentView, otherwise the framework throws.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		// ColorDrawable(0) is fully transparent, so only the inflated layout is visible.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(dialogView);

		return dialog;
	}
}
