/*
 * Handles a tap on a message row's expand toggle. It flips that row's text state in
 * MessageAdapter.mTextStateLists between "1" (expanded to 10 lines) and "0" (collapsed to 5
 * lines), relabels the toggle to match and rewrites the content text. Because the state lives in
 * the adapter, LineCountPreDrawListener restores the same state when the row is bound again.
 */
package com.garsarix.paysdk.adapter;

import android.view.View;
import android.widget.TextView;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ImageTextMessageContent;
import com.garsarix.paysdk.databean.VoucherMessage;

class ExpandClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;
    final TextView textView;
    final int viewType;
    final Object content;

    ExpandClickListener(MessageAdapter adapter, int position, TextView contentTv, int type, Object content) {
        this.adapter = adapter;
        this.position = position;
        this.textView = contentTv;
        this.viewType = type;
        this.content = content;
    }

    @Override
    public void onClick(View view) {
        String mCurrentTextState = (String) adapter.mTextStateLists.get(position);
        if (mCurrentTextState.equals("1")) {
            ((TextView) view).setText(adapter.mContext.getString(R.string.message_text_show_switch));
            textView.setMaxLines(5);
            adapter.mTextStateLists.set(position, "0");
        } else {
            ((TextView) view).setText(adapter.mContext.getString(R.string.message_text_switch_packup));
            textView.setMaxLines(10);
            adapter.mTextStateLists.set(position, "1");
        }
        // Type 2 writes the voucher's use-range label. Every other type is cast to
        // ImageTextMessageContent, so the content object must match the type.
        if (viewType == 2) {
            textView.setText("使用范围：" + ((VoucherMessage) content).getAppName());
        } else {
            textView.setText(((ImageTextMessageContent) content).getContent());
        }

    }
}
