/*
 * Receives the consumer key and callback URL parsed from auth_info, or an error code and message.
 */
package com.garsarix.paysdk.qzone;

public interface QzoneAuthListener {
    void onSuccess(String consumerKey, String callbackUrl);

    void onError(int errorCode, String errorMessage);
}
