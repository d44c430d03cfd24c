// Stand-in for the WeChat SDK's WXAPIFactory, which can't be had here: the api it gives answers
// that WeChat is not installed, unless a test has said otherwise; no WeChat sign-in or payment is
// made either way.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

public final class WXAPIFactory {
    private static volatile boolean installed;

    private WXAPIFactory() {
    }

    /** For tests: whether the apis given from now on answer that WeChat is installed. */
    public static void setInstalled(boolean value) {
        installed = value;
    }

    /**
     * context and appId are ignored, and each api keeps the installed flag it was created with.
     */
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi(installed);
    }

    private static final class StandInApi implements IWXAPI {
        private final boolean installed;

        StandInApi(boolean installed) {
            this.installed = installed;
        }

        @Override
        public boolean isWXAppInstalled() {
            return installed;
        }

        @Override
        public boolean isWXAppSupportAPI() {
            return installed;
        }

        @Override
        public boolean registerApp(String appId) {
            return installed;
        }

        @Override
        public boolean sendReq(PayReq req) {
            // Always false, so no request reaches WeChat, unlike the SDK, which returns true once
            // the request is handed over.
            return false;
        }
    }
}
