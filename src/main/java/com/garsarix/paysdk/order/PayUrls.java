/*
 * Builds the URLs of help documents and the client endpoint. Each getter passes a path under
 * pay_server to buildUrl. buildUrl picks the development or production host from a flag read once
 * from the debug configuration.
 */
package com.garsarix.paysdk.order;

import com.garsarix.paysdk.util.DebugConfig;

import java.net.MalformedURLException;
import java.net.URL;

public class PayUrls {
    /**
     * This flag is read once when the class initializes, so later changes to the debug setting are
     * not seen here.
     */
    private static final boolean useDevServer = DebugConfig.isDevServerEnabled();

    /**
     * 获取支付问题链接
     *
     * @return 链接对象
     * @throws MalformedURLException 构造URL过程中可能抛出的异常
     */
    public static URL getPayProblemUrl() throws MalformedURLException {
        return buildUrl("pay_server/document/pay_problem");
    }

    /**
     * 获取开通vip说明
     *
     *
     * @return 链接对象
     * @throws MalformedURLException 构造URL过程中可能抛出的异常
     */
    public static URL getUserVipUrl() throws MalformedURLException {
        return buildUrl("pay_server/document/user_vip");
    }


    /**
     * 获取充值中心帮助链接
     *
     * @return 链接对象
     * @throws MalformedURLException 构造URL过程中可能抛出的异常
     */
    public static URL getRechargeCenterHelperUrl() throws MalformedURLException {
        return buildUrl("pay_server/document/recharge_center_helper");
    }

    /**
     * 获取购买中心帮助链接
     *
     * @return 链接对象
     * @throws MalformedURLException 构造URL过程中可能抛出的异常
     */
    public static URL getPayCenterHelperUrl() throws MalformedURLException {
        return buildUrl("pay_server/document/pay_center_helper");
    }

    private static URL buildUrl(String method) throws MalformedURLException {
        URL url;
        // Production uses https, while the development host is reached over plain http. For
        // example, "pay_server/from_client" becomes the path "/pay_server/from_client" on the
        // chosen host, with the protocol's default port.
        if (!useDevServer) {
            url = new URL("https", "api.paysdk.example", "/" + method);
        } else {
            url = new URL("http", "sdk-api-dev.paysdk.example", "/" + method);
        }
        return url;
    }

    static URL getFromClientUrl() throws MalformedURLException {
        return buildUrl("pay_server/from_client");
    }
}
