/*
 * Forwards a tap on an image-text message's action button to the adapter's MessageActionListener,
 * along with the content and row type.
 */
package com.garsarix.paysdk.adapter;

import android.view.View;

import com.garsarix.paysdk.databean.ImageTextMessageContent;

class ImageTextClickListener implements View.OnClickListener {
    final MessageAdapter adapter;
    final int position;
    final ImageTextMessageContent content;
    final int viewType;

    ImageTextClickListener(MessageAdapter adapter, final int position, final ImageTextMessageContent content, int viewType) {
        this.adapter = adapter;
        this.position = position;
        this.content = content;
        this.viewType = viewType;
    }

    @Override
    public void onClick(View view) {
        // Stores the row position under the view's own id as the tag key, so the callback can read
        // it back with view.getTag(view.getId()).
        view.setTag(view.getId(), position);
        adapter.mCallBack.onMessageClick(view, content, viewType);
    }
}
