// Stand-in for the WeChat SDK's IWXAPI, which can't be had here: only the members the code calls.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean isWXAppInstalled();

    boolean isWXAppSupportAPI();

    boolean registerApp(String appId);

    /**
     * Takes only a PayReq here, while the WeChat SDK's sendReq takes any BaseReq.
     */
    boolean sendReq(PayReq req);
}
