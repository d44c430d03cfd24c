/*
 * Holds the views of one image-and-text message row, so recycled rows skip the view lookup.
 */
package com.garsarix.paysdk.adapter;

import android.widget.Button;
import android.widget.TextView;

/**
 * Row views of MessageAdapter, kept in the row's view tag.
 */
class ImageTextHolder {
	TextView title;
	TextView content;
	TextView mSwitchText;
	TextView mTime;
	Button mButton;

	ImageTextHolder(MessageAdapter owner) {
	}
}
