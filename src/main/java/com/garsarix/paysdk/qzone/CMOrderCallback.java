/*
 * Relays the create-order reply from the pay request to a CreateOrderListener and logs the raw
 * text or the error message on both paths. The success body is passed on unparsed, so the listener
 * has to interpret it.
 */
package com.garsarix.paysdk.qzone;

import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.LogUtil2;

class CMOrderCallback implements TextCallback {

    final QzoneManager manager;
    final CreateOrderListener listener;

    CMOrderCallback(QzoneManager manager, CreateOrderListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onFailure(int responseCode, String errorMsg) {
        LogUtil2.errorWithCaller("sendCreateCMOrderRequest  = " + errorMsg);
        listener.onError(responseCode, errorMsg);
    }

    @Override
    public void onSuccess(String responseStr) {
        LogUtil2.errorWithCaller("sendCreateCMOrderRequest  = " + responseStr);
        listener.onSuccess(responseStr);
    }
}
