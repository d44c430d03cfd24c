/*
 * Both methods receive a RebateInfo, and which one is called marks success or failure.
 */
package com.garsarix.paysdk.payment;

import com.garsarix.paysdk.databean.RebateInfo;

/**
 * Receives the reply of RebateInfoRequest.
 */
public interface RebateCallback {
	void onRebateInfo(RebateInfo info);

	void onRebateFailed(RebateInfo info);
}
