/*
 * Single callback fired when the floating button is tapped, given the tapped view.
 */
package com.garsarix.paysdk.auth;

import android.view.View;

/**
 * Click on the floating button.
 */
public interface ClickListener {
	void onUserCenterClicked(View v);
}
