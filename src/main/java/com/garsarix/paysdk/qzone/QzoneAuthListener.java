package com.garsarix.paysdk.qzone;

public interface QzoneAuthListener {
    void onSuccess(String callback, String mAccessToken);

    void onError(int errorCode, String errorMessage);
}
