/*
 * Receives the raw create-order reply text, or an error code and message.
 */
package com.garsarix.paysdk.qzone;

public interface CreateOrderListener {
    void onSuccess(String responseStr);

    void onError(int responseCode, String errorMsg);
}
