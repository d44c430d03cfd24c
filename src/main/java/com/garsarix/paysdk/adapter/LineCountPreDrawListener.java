/*
 * Runs once, just before a message's content text is next drawn, to decide whether the row needs
 * an expand toggle. By then the text is laid out and knows its line count. Above five lines, it
 * applies the row's stored text state from MessageAdapter.mTextStateLists and shows the toggle;
 * otherwise it hides the toggle. ExpandClickListener changes that same state on tap.
 */
package com.garsarix.paysdk.adapter;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ImageTextMessageContent;
import com.garsarix.paysdk.databean.VoucherMessage;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

class LineCountPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final MessageAdapter adapter;
    final TextView textView;
    final int position;
    final TextView expandView;
    final int viewType;
    final Object content;

    LineCountPreDrawListener(MessageAdapter adapter, final TextView content, final int position, TextView expand, int type, Object nContent) {
        this.adapter = adapter;
        this.textView = content;
        this.position = position;
        this.expandView = expand;
        this.viewType = type;
        this.content = nContent;
    }

    @Override
    public boolean onPreDraw() {
        int lineCount = textView.getLineCount();
        if (DebugConfig.isDebugEnabled()) {
            AppLogger.logDebug("MessageAdapter", " onPreDraw() lineCount = " + lineCount);
        }
        // Removing itself first makes the check one-shot; if it stayed registered, it would run
        // before every frame.
        textView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Example: 7 lines with state "0" clamps the text to 5 lines and shows the toggle with the
        // show-more label. With 3 lines, the toggle is hidden.
        if (lineCount > 5) {
            String mCurrentTextState = (String) adapter.mTextStateLists.get(position);
            if (DebugConfig.isDebugEnabled()) {
                AppLogger.logDebug("MessageAdapter", " onPreDraw() textState = " + mCurrentTextState);
            }
            if (mCurrentTextState.equals("0")) {
                textView.setMaxLines(5);
                expandView.setText(adapter.mContext.getString(R.string.message_text_show_switch));
            } else {
                textView.setMaxLines(10);
                expandView.setText(adapter.mContext.getString(R.string.message_text_switch_packup));

            }
            if (viewType == 2) {
                textView.setText("使用范围：" + ((VoucherMessage) content).getAppName());
            } else {
                textView.setText(((ImageTextMessageContent) content).getContent());
            }
            expandView.setVisibility(View.VISIBLE);
        } else {
            expandView.setVisibility(View.GONE);
        }
        // Returning false cancels the current draw pass, so the frame is drawn again with the new
        // line limit and toggle visibility.
        return false;
    }
}
