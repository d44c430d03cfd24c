/*
 * Builds, in code, a dialog shown while a payment is pending: a white card holding an optional
 * title, an optional message and a row of buttons, plus a close icon at the top right of the root.
 * The setters only store texts and listeners and return the builder for chaining. Nothing is built
 * until create, which assembles the views in a fixed order and installs them as the dialog's
 * content. The builder keeps the dialog it created so that dismiss, which the default close
 * handler also uses, can cancel it.
 */
package com.garsarix.paysdk.custom;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.util.DeviceUtils;

/**
 * 等待支付窗口的生成器
 */
public class WaitingPayDialogBuilder {

    private LinearLayout contentLayout;
    private Context context;
    private RelativeLayout rootLayout;
    /**
     * Set by create; while it is still null, dismiss does nothing.
     */
    private PayDialog dialog = null;
    private String leftButtonText;
    /**
     * The left, close and right listeners are read only during create, so changing them afterwards
     * does not affect a dialog that is already built.
     */
    public View.OnClickListener leftClickListener;
    private String titleText;
    private String messageText;
    public View.OnClickListener closeClickListener;
    private String rightButtonText;
    public View.OnClickListener rightClickListener;

    public WaitingPayDialogBuilder(Context context) {
        this.context = context;
    }

    /**
     * Both buttons use weight 1, so they split the row's spare width equally, and each gets a
     * right margin of DeviceUtils.pxToDp(context, 50).
     */
    private ViewGroup.LayoutParams createButtonParams(float weight) {
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, weight);
        buttonParams.setMargins(0, 0, DeviceUtils.pxToDp(context, 50), 0);
        return buttonParams;
    }

    /**
     * @param contentLayout 需要添加到的根布局
     */
    private void addRightButton(LinearLayout contentLayout) {
        // The right button is optional: null or empty text skips it and leaves the left button
        // alone in the row.
        if (TextUtils.isEmpty(rightButtonText)) {
            return;
        }
        Button button = new Button(context);
        button.setLayoutParams(createButtonParams(1));
        button.setText(rightButtonText);
        button.setTextColor(ContextCompat.getColor(context, R.color.waiting_pay_btn_color));
        button.setTextSize(DeviceUtils.scaleSp(10,context));
        // Outlined style with a 1-pixel stroke in the button color over a white fill, the reverse
        // of the filled left button.
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setShape(GradientDrawable.RECTANGLE);
        bgDrawable.setStroke(1, ContextCompat.getColor(context, R.color.waiting_pay_btn_color));
        bgDrawable.setColor(ContextCompat.getColor(context, R.color.white));
        button.setBackground(bgDrawable);
        contentLayout.addView(button);
        // With a null rightClickListener the button is shown but has no click action.
        button.setOnClickListener(rightClickListener);

    }

    /**
     * @param contentLayout 需要添加到的根布局
     */
    private void addLeftButton(LinearLayout contentLayout) {
        // The left button is always added, even with null text, unlike the right one.
        Button button = new Button(context);
        button.setLayoutParams(createButtonParams(1));
        button.setText(leftButtonText);
        button.setTextColor(ContextCompat.getColor(context, R.color.white));
        button.setTextSize(DeviceUtils.scaleSp(10,context));
        button.setBackgroundColor(ContextCompat.getColor(context, R.color.waiting_pay_btn_color));
        contentLayout.addView(button);
        button.setOnClickListener(leftClickListener);
    }

    /**
     * 创建根布局
     */
    private void buildRoot() {
        // View tree: rootLayout holds centerLayout and, added later, the close icon; centerLayout
        // pads contentLayout, the white card that title, message and button row are appended to.
        rootLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams rootParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rootLayout.setLayoutParams(rootParam);
        RelativeLayout centerLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        centerLayout.setLayoutParams(layoutParams);
        // The same pxToDp(150) value pads all four sides of centerLayout around the card.
        int padding = DeviceUtils.pxToDp(context, 150);
        centerLayout.setPadding(padding, padding, padding, padding);

        rootLayout.addView(centerLayout);
        contentLayout = new LinearLayout(context);
        ViewGroup.LayoutParams params = createContentParams();
        ((LinearLayout.LayoutParams) params).gravity = Gravity.CENTER;
        contentLayout.setLayoutParams(params);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        centerLayout.addView(contentLayout, params);
    }

    /**
     * Added last, so it is drawn above centerLayout and the card.
     */
    private void addCloseButton() {
        ImageView button = new ImageView(context);
        button.setBackgroundResource(R.drawable.close_waitingpay_dialog);
        int btnLen = DeviceUtils.pxToDp(context, 300);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(btnLen, btnLen);
        // Only a horizontal rule is set, so the icon sits at the top of the root, aligned to its
        // right edge.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        button.setLayoutParams(params);
        rootLayout.addView(button);
        // Without a custom listener the icon falls back to DismissClickListener, which cancels
        // this builder's dialog.
        if (closeClickListener != null) {
            button.setOnClickListener(closeClickListener);
        } else {
            button.setOnClickListener(new DismissClickListener(this));
        }
    }

    /**
     * 添加标题
     */
    private void addTitle() {
        // The title is optional; null or empty text adds nothing to the card.
        if (TextUtils.isEmpty(titleText)) {
            return;
        }
        TextView messageView = new TextView(context);
        LinearLayout.LayoutParams messageParams = (LinearLayout.LayoutParams) createContentParams();
        messageParams.topMargin = DeviceUtils.pxToDp(context, 200);
        messageView.setLayoutParams(messageParams);
        messageView.setGravity(Gravity.CENTER);
        messageView.setText(titleText);
        messageView.setTextSize(DeviceUtils.scaleSp(13,context));
        messageView.setTextColor(ContextCompat.getColor(context, R.color.waiting_pay_title_color));
        messageView.setTextColor(ContextCompat.getColor(context, R.color.waiting_pay_title_color));
        contentLayout.addView(messageView);

    }

    private void addMessage() {
        if (TextUtils.isEmpty(messageText)) {
            return;
        }
        TextView messageView = new TextView(context);
        LinearLayout.LayoutParams messageParams = (LinearLayout.LayoutParams) createContentParams();
        // The message gets a larger bottom margin, pxToDp(350), which separates it from the button
        // row that create adds next.
        messageParams.topMargin = DeviceUtils.pxToDp(context, 200);
        messageParams.bottomMargin = DeviceUtils.pxToDp(context, 350);
        messageView.setLayoutParams(messageParams);
        messageView.setText(messageText);
        messageView.setGravity(Gravity.CENTER);
        messageView
                .setTextSize(DeviceUtils.scaleSp(14, context));
        messageView.setTextColor(ContextCompat.getColor(context, R.color.waiting_pay_msg_color));
        contentLayout.addView(messageView);

    }

    /**
     * create button period
     */
    private void addButtonRow() {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // The row params come from createContentParams, then get pxToDp(150) on the left and right
        // sides and pxToDp(100) below.
        LinearLayout.LayoutParams buttonRowLayoutParams = (LinearLayout.LayoutParams) createContentParams();
        int bottomMargin = DeviceUtils.pxToDp(context, 100);
        int horizontalMargin = DeviceUtils.pxToDp(context, 150);
        buttonRowLayoutParams.setMargins(horizontalMargin, 0, horizontalMargin, bottomMargin);
        row.setLayoutParams(buttonRowLayoutParams);
        // Left is added before right, so the left button comes first in the horizontal row.
        addLeftButton(row);
        addRightButton(row);

        contentLayout.addView(row);
    }

    /**
     * Full width and wrap-content height; a new instance is returned each time, so the margins
     * each caller sets do not affect other views.
     */
    private LinearLayout.LayoutParams createContentParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * @return 创建Dialog代码
     */
    @SuppressWarnings("deprecation")
    public PayDialog create() {
        // Order matters: buildRoot must run first because every add method appends to the
        // contentLayout or rootLayout it creates. Title, message and buttons then stack top to
        // bottom in the card, and the close icon goes onto rootLayout last. Calling create again
        // builds a new dialog and view tree, and dismiss then reaches only the newest dialog.
        dialog = new PayDialog(context);
        buildRoot();
        addTitle();
        addMessage();
        addButtonRow();
        addCloseButton();
        // requestWindowFeature is called before setContentView, as the framework requires.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The back key and outside touches cannot close it; only click handlers or dismiss do.
        dialog.setCancelable(false);
        // ColorDrawable(0) is fully transparent, so only the white card shows instead of a default
        // window frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(rootLayout);

        return dialog;
    }

    /**
     * @param closeClickListener 设置关闭按钮监听事件
     */
    public WaitingPayDialogBuilder setCloseListener(View.OnClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
        return this;
    }

    /**
     * @param title 设置标题
     */
    public WaitingPayDialogBuilder setTitle(String title) {
        this.titleText = title;
        return this;
    }

    /**
     * @param text 设置左边按钮内容
     * @param listener 设置左边按钮监听器
     */
    public WaitingPayDialogBuilder setLeftButton(String text, View.OnClickListener listener) {
        // A null or empty text still produces a left button, just without a label.
        leftButtonText = text;
        leftClickListener = listener;
        return this;
    }

    /**
     * @param message 设置中间内容
     */
    public WaitingPayDialogBuilder setMessage(String message) {
        this.messageText = message;
        return this;
    }

    /**
     * @param text 设置右边按钮内容
     * @param listener 设置右边按钮监听器
     */
    public WaitingPayDialogBuilder setRightButton(String text, View.OnClickListener listener) {
        rightButtonText = text;
        rightClickListener = listener;
        return this;
    }

    /**
     * Uses cancel rather than dismiss, so any cancel listener set on the dialog also fires. Before
     * create this does nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

}
