// Stand-in for the channel aggregator framework that loads the plug-in (com.belsanex.cn.ganga.hmpay.stub.AdapterFactory),
// which can't be had here: only the members the plug-in calls.
package com.belsanex.cn.ganga.helper;

/**
 * The signed-in player as the host sees it.
 */
public class SFOnlineUser {
    private final String id;
    private final String userName;
    private final String token;

    public SFOnlineUser(String id, String userName, String token) {
        this.id = id;
        this.userName = userName;
        this.token = token;
    }

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getToken() {
        return token;
    }
}
