/*
 * Keeps up to five recently used login accounts, newest first, and one token in a DES-encrypted
 * JSON file on external storage. loadUsers or loadMarketUsers parse the file into the in-memory
 * list and token. addUser, removeUser and logout change that state and then rewrite the whole file
 * through saveUsers. There are two files: the SDK's own and a market file that the assist app
 * writes. A host app reads the market file on first login when the market app is installed, and
 * keeps it only if it holds accounts and a token.
 */
package com.garsarix.paysdk.auth;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.garsarix.paysdk.databean.UserRecordBean;
import com.garsarix.paysdk.crypto.DesCodec;
import com.garsarix.paysdk.enter.FrameworkInfo;
import com.garsarix.paysdk.exception.HMPayException;
import com.garsarix.paysdk.util.AppConfig;
import com.garsarix.paysdk.util.AppLauncher;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.LogUtil2;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class DataStorageManager {
    private static final String TAG = "DataStorageManager";

    private static final String LOCAL_USER_DATA_KEY_USER_ID = "userId";
    private static final String LOCAL_USER_DATA_KEY_LOCAL_USER_NAME = "local_user_name";
    private static final String LOCAL_USER_DATA_KEY_USER_NAME = "userName";

    private static final String LOCAL_USER_DATA_KEY_USER_RECORD = "user_record";
    private static final String LOCAL_USER_DATA_KEY_TOKEN = "token";
    private static final String LOCAL_USER_DATA_DATA_FILE_SDK = "sdk_user_data";
    private static final String LOCAL_USER_DATA_DATA_FILE_MARKET = "sdk_user_data_market";

    /**
     * The same key encrypts on save and decrypts on load, so files written with a different key
     * cannot be read back into accounts.
     */
    private static final String KEY = "REPLACE_WITH_STORAGE_KEY";
    /**
     * Null until a load or addUser runs; removeUser throws while it is still null.
     */
    private List userList;
    private final int maxRecords = 5;
    private boolean loggedIn;
    private String token;
    /**
     * True only after a loadUsers call that returned the market file's data; read through
     * isUsingMarketData.
     */
    private boolean usingMarketData;

    private static DataStorageManager instance = null;

    private DataStorageManager() {
        loggedIn = FrameworkInfo.isChannelKeyValid();
    }

    /**
     * The instance is created lazily. The check is repeated under the class lock so that two
     * racing first calls build only one instance.
     */
    public static DataStorageManager getInstance() {
        if (instance == null) {
            synchronized (DataStorageManager.class) {
                if (instance == null) {
                    instance = new DataStorageManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the named directory under the external storage root and creates it with any parents
     * when absent. Returns null when there is no root. A failed mkdirs is only logged, so the
     * directory returned may still not exist.
     */
    private File getExternalDir(String relativePath) {
        File parent = Environment.getExternalStorageDirectory();
        File dir;

        if (parent == null) {
            dir = null;
        } else {
            dir = new File(parent, relativePath);
            if (!dir.exists()) {
                boolean isMake = dir.mkdirs();
                if (DebugConfig.isDebug()) {
                    Log.i(TAG, "isMake=" + isMake);
                }
            }
        }
        return dir;
    }

    /**
     * Reads the whole file as UTF-8 in 1 KB chunks. The finally block returns the current value on
     * every path, so an empty file or any read error yields an empty string.
     */
    private String readFile(File file) {
        String value = "";
        FileInputStream fis = null;
        ByteArrayOutputStream baos = null;

        byte[] data;
        try {
            fis = new FileInputStream(file);
            baos = new ByteArrayOutputStream();

            byte[] buffer = new byte[1024];
            int length = fis.read(buffer);
            // An empty file returns at once; the finally block still closes both streams.
            if (length == -1) {
                return value;
            }

            while (length != -1) {
                baos.write(buffer, 0, length);
                length = fis.read(buffer);
            }
            data = baos.toByteArray();
            value = new String(data, "UTF-8");

            if (DebugConfig.isDebug()) {
                Log.i(TAG, "loadJSON-JA::" + value);
            }

        } catch (IOException e3) {
            e3.printStackTrace();
            AppLogger.logDebugWithThrowable(TAG, "loadJSON()", e3);
        } catch (Exception e2) {
            e2.printStackTrace();
            AppLogger.logDebugWithThrowable(TAG, "loadJSON()-decode", e2);
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
            return value;
        }
    }

    /**
     * 除去重复的帐号
     */
    private void removeDuplicates(List list) {
        // For each index i, entries j in the shrinking range that share i's account name but are a
        // different object are collected as duplicates.
        List duplicates = new ArrayList();
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = 0; j < list.size() - 1 - i; j++) {
                if (((UserRecordBean) list.get(i)).getAccountName().equals(((UserRecordBean) list.get(j)).getAccountName())
                        && list.get(i) != list.get(j)) {
                    duplicates.add(list.get(j));
                }
            }
        }
        // Removal waits until both loops end, so the indices used during the scan stay valid.
        list.removeAll(duplicates);
    }

    /**
     * 写入登录帐号json数据
     */
    private void saveUsers(List userList, String token, Context context) {
        // A null list writes nothing and leaves the file as it was.
        if (userList != null) {
            FileOutputStream fileOutputStream = null;
            try {
                JSONObject rootObject = new JSONObject();
                // The token is stored only when it is non-empty; logout passes null, so its
                // rewrite carries no token.
                if (token != null && !"".equals(token)) {
                    rootObject.put("token", token);
                }
                byte[] data;
                // An empty list writes a zero-length file, which drops the token even when one is
                // given.
                if (!userList.isEmpty()) {
                    JSONArray userRecords = new JSONArray();
                    for (UserRecordBean record : (List<UserRecordBean>) userList) {
                        JSONObject jsWrite = new JSONObject();
                        jsWrite.put(LOCAL_USER_DATA_KEY_USER_ID, record.getUserId());
                        jsWrite.put(LOCAL_USER_DATA_KEY_USER_NAME, record.getUserId());
                        jsWrite.put(LOCAL_USER_DATA_KEY_LOCAL_USER_NAME, record.getAccountName());
                        userRecords.put(jsWrite);
                    }
                    rootObject.put(LOCAL_USER_DATA_KEY_USER_RECORD, userRecords);
                    String rawJSON = rootObject.toString();
                    LogUtil2.errorWithCaller(userRecords.toString());

                    if (DebugConfig.isDebug()) {
                        Log.i(TAG, "saveJSON-JA before encode::" + userRecords.toString());
                    }

                    // The whole root object, token included, is DES-encrypted and Base64-encoded,
                    // so the file holds one text string rather than readable JSON.
                    String encryptJSON = DesCodec.encryptDesBase64(KEY, rawJSON);
                    data = encryptJSON.getBytes("UTF-8");

                    if (DebugConfig.isDebug()) {
                        Log.i(TAG, "saveJSON-data.len=" + data.length);
                    }
                } else {
                    data = new byte[0];
                }

                // The assist app writes the shared market file that host apps read; every other
                // app writes its own SDK file.
                if (DeviceUtils.isAssistApp(context)) {
                    File file = getDataFile(LOCAL_USER_DATA_DATA_FILE_MARKET);
                    // When external storage is missing, getDataFile returns null and this
                    // constructor throws, which the generic catch only logs. Append is false, so
                    // each save replaces the previous content.
                    fileOutputStream = new FileOutputStream(file, false);
                } else {
                    File file = getDataFile(LOCAL_USER_DATA_DATA_FILE_SDK);
                    fileOutputStream = new FileOutputStream(file, false);
                }
                FileChannel channel = fileOutputStream.getChannel();
                // An exclusive lock keeps another process from writing the shared file at the same
                // time. If the write throws, closing the stream in finally also releases the lock
                // with its channel.
                FileLock lock = channel.lock();
                fileOutputStream.write(data);
                fileOutputStream.flush();
                lock.release();
            } catch (IOException e) {
                e.printStackTrace();
                AppLogger.logDebugWithThrowable(TAG, "saveJSON()", e);
            } catch (JSONException e) {
                e.printStackTrace();
                AppLogger.logDebugWithThrowable(TAG, "saveJSON()", e);
            } catch (Exception e) {
                e.printStackTrace();
                AppLogger.logDebugWithThrowable(TAG, "saveJSON()-encode", e);
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 解析登录账号json数据
     */
    @Nullable
    private List parseUsers(String raw) {
        // Decrypts the file text, sets the token field as a side effect, and rebuilds userList
        // from the user_record entries.
        try {
            String decodeJSON = DesCodec.decryptDesBase64(KEY, raw);
            JSONObject rootObject = new JSONObject(decodeJSON);
            // optString yields an empty string when user_record is missing, and parsing that as an
            // array throws. A file holding only a token therefore loads as an empty list, though
            // the token field is already set.
            String rawUserRecord = rootObject.optString(LOCAL_USER_DATA_KEY_USER_RECORD);
            token = rootObject.optString(LOCAL_USER_DATA_KEY_TOKEN);
            JSONArray userInfoArray = new JSONArray(rawUserRecord);
            final int count = userInfoArray.length();
            userList = new ArrayList(count);
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    JSONObject jsUserInfo = userInfoArray.getJSONObject(i);
                    UserRecordBean userInfo = new UserRecordBean();
                    userInfo.setUserId(jsUserInfo.getString(LOCAL_USER_DATA_KEY_USER_ID));
                    // Every entry needs both userId and local_user_name; one missing key aborts
                    // the whole load into an empty list.
                    userInfo.setAccountName(jsUserInfo.getString(LOCAL_USER_DATA_KEY_LOCAL_USER_NAME));
                    userList.add(userInfo);
                }

                removeDuplicates(userList);
                return userList;
            }
        } catch (JSONException e2) {
            e2.printStackTrace();
            AppLogger.logDebugWithThrowable(TAG, "loadJSON()", e2);
        }
        return new ArrayList();
    }

    /**
     * Resolves the named file in the configured directory and creates an empty one when absent.
     * Returns null when external storage is unavailable. An IOException from createNewFile
     * propagates to the caller.
     */
    private File getDataFile(String name) throws IOException {
        File dir = getExternalDir(AppConfig.getDirName());
        File file = null;
        if (dir != null) {
            file = new File(dir, name);
            if (!file.exists()) {
                file.createNewFile();
            }
        }
        return file;
    }

    /**
     * 删除指定登录账号数据,返回1成功,返回0失败,-1未指定数据,
     * 如果用户名为未设置时返回0,指定用户名时返回-1未指定存储的用户,1删除成功
     */
    public int removeUser(String accountName, Activity activity) {
        if (accountName != null && !"".equals(accountName)) {
            if (userList == null) {
                // Throws when neither a load nor addUser has filled the list yet.
                throw new HMPayException("Can't get Storage Data");
            } else if (!userList.isEmpty()) {
                Iterator iterator = userList.iterator();
                UserRecordBean userInfo;
                while (iterator.hasNext()) {
                    userInfo = (UserRecordBean) iterator.next();
                    if (userInfo.getAccountName().equals(accountName)) {
                        // Returning right after the removal keeps the iterator from advancing over
                        // a list it did not modify.
                        userList.remove(userInfo);
                        saveUsers(userList, token, activity);
                        return 1;
                    }
                }
            } else {
                return -1;
            }
        } else {
            return 0;
        }
        // A name not found in a non-empty list falls through to here and returns 0, while an empty
        // list returns -1 above.
        return 0;
    }

    /**
     * 退登,使之失效
     */
    public void logout(Activity activity) {
        // The account list is kept, but the file is rewritten without a token, so the next load
        // finds the accounts and an empty token.
        token = null;
        loggedIn = false;
        saveUsers(userList, token, activity);
    }

    /**
     * 添加登录账号信息
     */
    public void addUser(UserRecordBean user, String token, Activity activity) {
        // A null user or one without an account name is ignored entirely, and the token is not
        // updated either.
        if (user != null && !TextUtils.isEmpty(user.getAccountName())) {
            if (userList == null) {
                userList = new ArrayList(5);
            }

            // Every entry with the same account name is removed. The iterator restarts after each
            // removal so it never walks a list changed under it.
            Iterator iterator = userList.iterator();
            while (iterator.hasNext()) {
                UserRecordBean originalUser = (UserRecordBean) iterator.next();
                if (user.getAccountName().equals(originalUser.getAccountName())) {
                    userList.remove(originalUser);
                    iterator = userList.iterator();
                }
            }

            // At five entries the last, oldest one is dropped before the new user goes to the
            // front. For example, [A,B,C,D,E] plus F becomes [F,A,B,C,D], while adding C again
            // gives [C,A,B,D,E].
            if (userList.size() >= 5) {
                userList.remove(userList.size() - 1);
                userList.add(0, user);
            } else {
                userList.add(0, user);
            }

            // The given token replaces the stored one even when null or empty, and saveUsers then
            // leaves it out of the file.
            this.token = token;
            saveUsers(userList, token, activity);
        }
    }

    /**
     * appstore是否安装
     */
    public boolean isMarketInstalled(Application app) {
        return AppLauncher.isAppInstalled(app, "me.haima.androidassist")
                || AppLauncher.isAppInstalled(app, "com.haimayunwan");
    }

    /**
     * 读取市场应用共享的登录账号数据
     */
    @Nullable
    public List loadMarketUsers() {
        // Reads the market file into userList and token. A null file gives an empty list with
        // capacity five. The finally block returns userList on every path, so an IOException from
        // creating the file returns whatever list was held before.
        try {
            File file = getDataFile(LOCAL_USER_DATA_DATA_FILE_MARKET);
            if (file == null) {
                userList = new ArrayList(5);
                return userList;
            }
            String raw = readFile(file);
            userList = parseUsers(raw);
            return userList;
        } catch (IOException e) {
            e.printStackTrace();
            return userList;
        } finally {
            return userList;
        }
    }

    /**
     * 读取登录账号数据,首次登录且安装了市场应用时优先使用市场共享的数据
     */
    @Nullable
    public List loadUsers(Activity activity) {
        // A host app on first login with the market app installed tries the market file first. It
        // keeps that data only with at least one account and a non-empty token, and otherwise
        // falls back to its own file. The assist app always reads the market file.
        boolean isFirstLogin = DeviceUtils.isFirstLogin(activity);
        if (isMarketInstalled(activity.getApplication()) && !DeviceUtils.isAssistApp(activity) && isFirstLogin) {
            userList = loadMarketUsers();
            if (userList != null && userList.size() > 0 && token != null && !"".equals(token)) {
                usingMarketData = true;
                return userList;
            }
        } else if (DeviceUtils.isAssistApp(activity)) {
            userList = loadMarketUsers();
            return userList;
        }
        // On the assist-app path this line is never reached, so usingMarketData keeps its previous
        // value there.
        usingMarketData = false;
        try {
            File file = getDataFile(LOCAL_USER_DATA_DATA_FILE_SDK);
            if (file == null) {
                userList = new ArrayList(5);
                return userList;
            }
            String raw = readFile(file);
            userList = parseUsers(raw);
            return userList;
        } catch (IOException e) {
            e.printStackTrace();
            return userList;
        } finally {
            return userList;
        }
    }

    public String getToken() {
        return token;
    }

    public boolean isUsingMarketData() {
        return usingMarketData;
    }
}
