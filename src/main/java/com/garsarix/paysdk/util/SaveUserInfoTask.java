/*
 * Stores the account behind a login result with DataStorageManager, running off the caller's
 * thread. UserUtils.saveUserInfoToLocal builds one instance for each call and starts it on a new
 * Thread.
 */
package com.garsarix.paysdk.util;

import android.app.Activity;

import com.garsarix.paysdk.auth.DataStorageManager;
import com.garsarix.paysdk.databean.LoginData;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.databean.UserRecordBean;

final class SaveUserInfoTask implements Runnable {
    final LoginData loginData;
    final String accountName;
    final boolean withSubInfo;
    final Activity activity;

    SaveUserInfoTask(LoginData loginData, String accountName, boolean withSubInfo, Activity activity) {
        this.loginData = loginData;
        this.accountName = accountName;
        this.withSubInfo = withSubInfo;
        this.activity = activity;
    }

    public void run() {
        UserInfo userInfo = this.loginData.getUserInfo();
        // With no UserInfo in the login data, nothing is recorded.
        if (userInfo != null)
            try {
                UserRecordBean userRecord = new UserRecordBean();
                // An explicit account name takes priority; otherwise the user's login name is
                // stored.
                if (this.accountName != null)
                    userRecord.setAccountName(this.accountName);
                else {
                    userRecord.setAccountName(userInfo.getLoginName());
                }
                userRecord.setUserId(userInfo.getCpidOrId());
                // The token is handed over only when withSubInfo is true; otherwise addUser
                // receives null for it.
                DataStorageManager.getInstance().addUser(userRecord, this.withSubInfo ? userInfo.getToken() : null, this.activity);
            } catch (Exception e) {
                // Any failure is caught and printed, so the background thread never ends with an
                // uncaught exception.
                e.printStackTrace();
            }
    }
}
