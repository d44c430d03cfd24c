/*
 * Receives the verified order, or an error code and message once verification ends.
 */
package com.garsarix.paysdk.qzone;

import com.garsarix.paysdk.cpapi.CPOrderInfo;

public interface VerifyOrderListener {
    void onSuccess(CPOrderInfo orderInfo);

    void onError(int errorCode, String errorMessage);
}
