/*
 * Wraps a single SharedPreferences file named "app_conf" with typed get and save methods. Each
 * save opens the preferences, writes one key and commits it synchronously. Each read opens the
 * file again. The "User" variants first prefix the key with the logged-in user's id through
 * buildUserKey: user id 42 and key "pay_frequently_mode" become "42_pay_frequently_mode". When no
 * user is logged in, user saves do nothing and user reads return the caller's default.
 */
package com.garsarix.paysdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.enter.UserSession;

public class PrefsUtils {
    // Prefixes the key with the current user's id; null when no user is logged in.
    private static String buildUserKey(String key) {
        UserInfo userInfo = UserSession.getUserInfo();
        return userInfo == null ? null : userInfo.getUserId() + "_" + key;
    }

    public static void saveInt(Context context, String key, int value) {
        SharedPreferences prefs = context.getSharedPreferences("app_conf", Context.MODE_APPEND);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        // commit() blocks until the write reaches storage; its boolean success result is discarded
        // here and in the other save methods.
        editor.commit();
    }

    public static void saveLong(Context context, String key, long value) {
        SharedPreferences prefs = context.getSharedPreferences("app_conf", Context.MODE_APPEND);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static void saveString(Context context, String key, String value) {
        SharedPreferences prefs = context.getSharedPreferences("app_conf", Context.MODE_APPEND);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        SharedPreferences prefs = context.getSharedPreferences("app_conf", Context.MODE_APPEND);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("app_conf", Context.MODE_APPEND);
        // SharedPreferences throws ClassCastException if the key was stored with a different type,
        // for example a value written by saveLong and then read with getInt.
        return prefs.getInt(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("app_conf", Context.MODE_APPEND);
        return prefs.getLong(key, defaultValue);
    }

    public static String getString(Context context, String key, String defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("app_conf", Context.MODE_APPEND);
        return prefs.getString(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences prefs = context.getSharedPreferences("app_conf", Context.MODE_APPEND);
        return prefs.getBoolean(key, defaultValue);
    }

    public static void saveUserLong(Context context, String key, long value) {
        String userKey = buildUserKey(key);
        // buildUserKey returns null when no one is logged in, and isEmpty catches that, so the
        // value is silently not written; a real key always contains "_", so it is never empty.
        if (!TextUtils.isEmpty(userKey))
            saveLong(context, userKey, value);
    }

    public static void saveUserString(Context context, String key, String value) {
        String userKey = buildUserKey(key);
        // The same null-key check applies here, so a string saved while logged out is lost, not
        // kept under a shared key.
        if (!TextUtils.isEmpty(userKey))
            saveString(context, userKey, value);
    }

    public static void saveUserBoolean(Context context, String key, boolean value) {
        String userKey = buildUserKey(key);
        if (!TextUtils.isEmpty(userKey))
            saveBoolean(context, userKey, value);
    }

    public static long getUserLong(Context context, String key, long defaultValue) {
        String userKey = buildUserKey(key);
        // The default is returned in two cases: when no user is logged in, and when the prefixed
        // key has never been saved.
        return TextUtils.isEmpty(userKey) ? defaultValue : getLong(context, userKey, defaultValue);
    }

    public static String getUserString(Context context, String key, String defaultValue) {
        String userKey = buildUserKey(key);
        // PayFirmStore.loadFrequentFirm relies on this method returning its null default when no
        // user is logged in.
        return TextUtils.isEmpty(userKey) ? defaultValue : getString(context, userKey, defaultValue);
    }

    public static boolean getUserBoolean(Context context, String key, boolean defaultValue) {
        String userKey = buildUserKey(key);
        return TextUtils.isEmpty(userKey) ? defaultValue : getBoolean(context, userKey, defaultValue);
    }
}
