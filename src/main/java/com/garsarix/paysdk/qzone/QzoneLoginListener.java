/*
 * Both methods receive a String of parameters, one method for each outcome.
 */
package com.garsarix.paysdk.qzone;

/**
 * Outcome of the Qzone login page.
 */
public interface QzoneLoginListener {
    void onSuccess(String params);

    void onFailure(String params);
}
