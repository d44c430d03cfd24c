/*
 * A vertical pair of centered text views showing a recharge amount above a cash-back amount, with
 * setters for each line's text, color and size. setSelected pushes the selected state down to both
 * lines.
 */
package com.garsarix.paysdk.custom;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.util.DebugConfig;

public class RechargeMoneyView extends LinearLayout {
	/**
	 * 金额显示
	 */
	private TextView moneyView;
	/**
	 * 返现的金额的显示
	 */
	private TextView backCashView;

	/**
	 * This constructor creates no child views; the setters and setSelected use the ones built by
	 * the (Context, AttributeSet) constructor.
	 */
	public RechargeMoneyView(Context context) {
		super(context);
	}

	public RechargeMoneyView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public RechargeMoneyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// These dimensions are read only for the debug log; the actual sizes are the fixed 16 and
		// 13 sp set below.
		float smallTextSize = context.getResources().getDimension(
				R.dimen.font_size_small);
		float middleTextSize = context.getResources().getDimension(
				R.dimen.font_size_middle);
		moneyView = new TextView(context);

		backCashView = new TextView(context);
		// One params object is shared by both text views, so both are centered the same way.
		LinearLayout.LayoutParams params = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
		moneyView.setLayoutParams(params);
		moneyView.setTextSize(16);
		backCashView.setLayoutParams(params);
		backCashView.setTextSize(13);
		if (DebugConfig.isDebug()) {
			Log.i("RechargeMoneyView", "middle=" + middleTextSize + " small=" + smallTextSize);
		}
		addView(moneyView);
		addView(backCashView);
	}

	/**
	 * @param color
	 *            设置返现金额处字体颜色
	 */
	public void setBackCashColor(ColorStateList color) {
		backCashView.setTextColor(color);
	}

	/**
	 * @param text
	 *            设置返现金额处的文字内容
	 */
	public void setBackCashText(String text) {
		backCashView.setText(text);
	}

	/**
	 * @param textSize
	 *            设置返现金额字体大小
	 */
	public void setBackCashTextSize(float textSize) {
		backCashView.setTextSize(textSize);
	}

	/**
	 * @param color
	 *            设置充值金额字体颜色
	 */
	public void setMoneyColor(ColorStateList color) {
		moneyView.setTextColor(color);
	}

	/**
	 * @param text
	 *            设置充值金额的文字内容
	 */
	public void setMoneyText(String text) {
		moneyView.setText(text);
	}

	/**
	 * @param textSize 设置充值金额字体大小
	 */
	public void setMoneyTextSize(float textSize) {
		moneyView.setTextSize(textSize);
	}

	@Override
	public void setSelected(boolean selected) {
		// Child views do not inherit the selected state, so it is set on each one for
		// selector-based colors to switch.
		super.setSelected(selected);
		moneyView.setSelected(selected);
		backCashView.setSelected(selected);
	}

}
