/*
 * Builds the URLs of the account server from a fixed path. DebugConfig.isDevMode() is read once
 * when the class loads and picks one of two hosts: dev mode uses plain http on the dev host,
 * otherwise https. Each path gets a leading slash, so "user_server/user_protocol" becomes
 * "/user_server/user_protocol".
 */
package com.garsarix.paysdk.account;

import com.garsarix.paysdk.util.DebugConfig;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 用户管理相关服务器地址
 */

public final class ServerUrls {

    /** 是否开发模式 */
    private static final boolean devMode = DebugConfig.isDevMode();

    /**
     * 获取用户协议
     */
    public static URL getUserProtocolUrl() throws MalformedURLException {
        return buildUrl("user_server/user_protocol");
    }
    
    static URL getFromClientUrl() throws MalformedURLException {
        return buildUrl("user_server/from_client");
    }

    private static URL buildUrl(String path) throws MalformedURLException {
        URL url;

        // devMode is a static final, so switching modes after class load does not change the host
        // chosen here.
        if (!devMode) {
            url = new URL("https", "api.service.example", "/" + path);
        }else {
            url = new URL("http", "sdk-api-dev.service.example", "/" + path);
        }

        return url;
    }
}
