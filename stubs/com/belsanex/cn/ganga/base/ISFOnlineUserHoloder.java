// Stand-in for the channel aggregator framework that loads the plug-in (com.belsanex.cn.ganga.hmpay.stub.AdapterFactory),
// which can't be had here: only the members the plug-in calls.
package com.belsanex.cn.ganga.base;

import android.app.Activity;

import com.belsanex.cn.ganga.helper.SFOnlineUser;

public final class ISFOnlineUserHoloder {
    private ISFOnlineUserHoloder() {
    }

    public static SFOnlineUser createUser(Activity activity, String id, String userName, String token) {
        return new SFOnlineUser(id, userName, token);
    }
}
