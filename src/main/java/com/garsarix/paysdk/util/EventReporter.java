/*
 * Builds a statistics request from the logged-in user's login name plus the scene and action, and
 * hands it to the shared request sender. Every other overload ends in the three-argument report,
 * so neither the extra value nor the Activity type changes what is sent. Nothing is returned, so
 * callers never learn whether the request arrived.
 */
package com.garsarix.paysdk.util;

import android.app.Activity;
import android.content.Context;

import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.params.account.DataStatisticsParams;

/**
 * 事件统计: sends scene and action of a user event to the statistics request (fire and forget).
 * The optional value has no field in that request and is not sent.
 */
public class EventReporter {

    public static void report(Context context, String scene, String action) {
        DataStatisticsParams params = new DataStatisticsParams();
        UserInfo userInfo = UserSession.getUserInfo();
        // With no user info (nobody logged in yet), the request goes out with an empty account
        // instead of failing.
        params.setAccount(userInfo == null ? "" : userInfo.getLoginName());
        params.setScene(scene);
        params.setAction(action);
        ServerRequestSender.getInstance().sendRequest(context, params);
    }

    /**
     * The value is dropped here, so reports that differ only in value look the same at the server.
     */
    public static void report(Context context, String scene, String action, Object value) {
        report(context, scene, action);
    }

    public static void onEvent(Activity activity, String scene, String action) {
        report(activity, scene, action);
    }

    public static void reportEvent(Context context, String scene, String action) {
        report(context, scene, action);
    }

    public static void reportEvent(Context context, String scene, String action, Object value) {
        report(context, scene, action);
    }

    public static void reportEventWithValue(Context context, String scene, String action, Object value) {
        report(context, scene, action);
    }

    public static void reportWithValue(Context context, String scene, String action, Object value) {
        report(context, scene, action);
    }
}
