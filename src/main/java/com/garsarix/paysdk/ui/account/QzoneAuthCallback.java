/*
 * Stores the target id and URL from a successful Qzone check on LoginFragment and shows the Qzone
 * button; an error hides the button. Each outcome reports event "1" with "200" or "201".
 * QzoneLoginCallback later reads the stored target id.
 */
package com.garsarix.paysdk.ui.account;

import android.view.View;

import com.garsarix.paysdk.qzone.QzoneAuthListener;
import com.garsarix.paysdk.util.EventReporter;

class QzoneAuthCallback implements QzoneAuthListener {

    final LoginFragment loginFragment;

    QzoneAuthCallback(LoginFragment loginFragment) {
        this.loginFragment = loginFragment;
    }

    @Override
    public void onSuccess(String targetId, String url) {

        loginFragment.qzoneTargetId = targetId;
        loginFragment.qzoneUrl = url;

        loginFragment.qzoneIv.setVisibility(View.VISIBLE);
        EventReporter.report(loginFragment.getActivity(), "1", "200");
    }

    @Override
    public void onError(int code, String message) {

        loginFragment.qzoneIv.setVisibility(View.GONE);
        EventReporter.report(loginFragment.getActivity(), "1", "201");
    }
}
