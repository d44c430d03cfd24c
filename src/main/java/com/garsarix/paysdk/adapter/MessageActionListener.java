/*
 * Single callback for message-row buttons; the listener has to cast content by type before it
 * reads it.
 */
package com.garsarix.paysdk.adapter;

import android.view.View;

/**
 * Called when the button of a message row is clicked. content is the row's ImageTextMessageContent,
 * VoucherMessage or PropMessage, as the message type says.
 */
public interface MessageActionListener {

	void onMessageClick(View view, Object content, int type);
}
