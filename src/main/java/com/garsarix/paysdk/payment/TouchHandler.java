/*
 * One method, which is handed each MotionEvent as it is dispatched.
 */
package com.garsarix.paysdk.payment;

import android.view.MotionEvent;

/**
 * Receives the touch events RechargeActivity dispatches.
 */
public interface TouchHandler {
	void handleTouch(MotionEvent event);
}
