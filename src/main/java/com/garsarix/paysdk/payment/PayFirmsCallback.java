/*
 * Both arguments are raw types, so implementations must cast the elements themselves.
 */
package com.garsarix.paysdk.payment;

import java.util.HashMap;
import java.util.List;

/**
 * Receives the pay firm list and the firm id to icon map from PayTypeListRequest.
 */
public interface PayFirmsCallback {
	void onPayFirmsLoaded(List payFirms, HashMap icons);
}
