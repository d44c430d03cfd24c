/*
 * Gathers static helpers built on the current UserSession. They pick a display account name, mask
 * phone numbers and emails, compute the balance, and open web, recharge, user-module or
 * external-app screens for clicked content. Others start background threads that refresh user data
 * or save login records, and one sends a request built from the user's login name and token.
 * Several of them (isPayEnabled, isFreeUser, sendUserRequest, computeBalance) read fields of
 * UserSession.getUserInfo() directly, so they need a logged-in user.
 */
package com.garsarix.paysdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.garsarix.paysdk.InitManager;
import com.garsarix.paysdk.auth.PayInsideCaller;
import com.garsarix.paysdk.crypto.CodecUtils;
import com.garsarix.paysdk.databean.ImageTextMessageContent;
import com.garsarix.paysdk.databean.LoginData;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.order.PayUrls;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.network.params.account.LogoutParams;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.ui.activity.RechargeActivity;
import com.garsarix.paysdk.ui.activity.UserModuleActivity;
import com.garsarix.paysdk.ui.activity.WebViewActivity;

import java.math.BigDecimal;
import java.net.MalformedURLException;

public class UserUtils {

    public static String getAccountName() {
        String accountNumber = UserSession.getLoginToken();

        // A non-null login token is returned as is; otherwise the order is mobile, then email,
        // then login name, and "" when no user is logged in.
        if (accountNumber == null) {
            UserInfo userInfo = UserSession.getUserInfo();
            if (userInfo != null) {
                accountNumber = userInfo.getMobile();
                String emailAddr = userInfo.getEmail();

                if (TextUtils.isEmpty(accountNumber)) {
                    if (TextUtils.isEmpty(emailAddr))
                        accountNumber = userInfo.getLoginName();
                    else
                        accountNumber = emailAddr;
                }
            } else {
                accountNumber = "";
            }
        }
        return accountNumber;
    }

    public static String buildAccountUrl(String accountStr) throws MalformedURLException {
        // The signature covers the account plus a fixed client tag, and that same tag is sent as
        // request_source_index.
        String orgStr = accountStr + "ANDROID_PAYSDK_CLIENT";
        String signStr = CodecUtils.signWithKey(orgStr);
        return PayUrls.getUserVipUrl() + "?account=" + accountStr + "&sign=" + signStr + "&request_source_index=ANDROID_PAYSDK_CLIENT";
    }

    public static void refreshUserInfo(Activity activity) {
        new Thread(new UserActivityTask(activity)).start();
    }

    public static boolean isRealNameVerified() {
        UserInfo userInfo = UserSession.getUserInfo();
        // The user counts as verified only when the value parses to exactly 1; a non-numeric value
        // makes Integer.parseInt throw NumberFormatException.
        return userInfo != null ? Integer.parseInt(userInfo.getAliPayNoPwdAuth()) == 1 : false;
    }

    public static void jumpByContent(Activity act, ImageTextMessageContent clickContent) {
        if (clickContent != null) {
            int clickType = clickContent.getClickType();
            if (DebugConfig.isDebug())
                AppLogger.logDebug("UserUtils", "onClickJump() clickType = " + clickType);
            Intent it;
            // Type 1 opens a web view marked as coming from an ad; type 2 opens recharge; type 3
            // launches an external app or its download URL; any other type does nothing.
            switch (clickType) {
                case 1:
                    it = new Intent(act, WebViewActivity.class);
                    it.putExtra("click_url", clickContent.getClickUrl());
                    it.putExtra("title", clickContent.getTitle());
                    it.putExtra("source_url", "source_from_ad");
                    act.startActivity(it);
                    break;
                case 2:
                    // && short-circuits, so the user info is read only after isLoggedIn returns
                    // true; recharge opens only when coin support is exactly 1.
                    if (PayInsideCaller.getInstance().isLoggedIn() && UserSession.getUserInfo().getIsSupportHaimaCoin() == 1) {
                        EventReporter.report(act, "6", "102-1", clickContent.getContentId() + "," + clickContent.getSourceId());
                        Intent recIt = new Intent(act, RechargeActivity.class);
                        act.startActivity(recIt);
                    }
                    break;
                case 3:
                    // The first package is preferred, the second is tried next, and the URL from
                    // InitManager is opened only when neither is installed.
                    boolean installed = AppLauncher.isAppInstalled(act.getApplication(), "com.haimayunwan");
                    if (installed) {
                        AppLauncher.launchApp(act, "com.haimayunwan");
                        break;
                    }
                    if (AppLauncher.isAppInstalled(act.getApplication(), "me.haima.androidassist")) {
                        AppLauncher.launchApp(act, "me.haima.androidassist");
                        break;
                    }
                    InitManager initManager = InitManager.getInstance();
                    String appUrl = initManager.getAppUrl();
                    AppLauncher.openUrl(act, appUrl);
                    break;
                default:
                    break;
            }
        }
    }

    public static void showToast(Activity act, String tipsStr) {
        // Any loading dialog is dismissed before the toast so the message is not shown over a
        // spinner.
        DialogUtil.dismissLoading();
        Toast.makeText(act, tipsStr, Toast.LENGTH_LONG).show();
    }

    public static void openWebView(Activity act, String title, String loadUrl) {
        // These are the same extra keys used by click type 1, but without the source_url marker.
        Intent it = new Intent(act, WebViewActivity.class);
        Bundle bd = new Bundle();
        bd.putString("click_url", loadUrl);
        bd.putString("title", title);
        it.putExtras(bd);
        act.startActivity(it);
    }

    public static void sendUserRequest(Context ctx, TextCallback sendCallback, FilterChain requestFlowController) {
        LogoutParams logoutParams = new LogoutParams();
        // The params object carries the current user's login name and token; it throws if no user
        // is logged in.
        logoutParams.setLoginName(UserSession.getUserInfo().getLoginName());
        logoutParams.setToken(UserSession.getUserInfo().getToken());
        ServerRequestSender.getInstance().sendRequest(ctx, logoutParams, sendCallback, requestFlowController);
    }

    public static void saveUserInfoToLocal(LoginData loginData, String accountName, boolean isSubAccout, Activity activity) {
        if (DebugConfig.isDebug())
            AppLogger.logDebug("UserUtils", "saveUserInfoToLocal() accountName = " + accountName);
        // A new thread is started for each call and nothing waits for it, so the record may be
        // written after this method returns.
        Thread t = new Thread(new SaveUserInfoTask(loginData, accountName, isSubAccout, activity));
        t.start();
    }

    public static double getAccountBalance(Activity activity) {
        double balance = 0.0D;
        // With no user, the user module opens, the calling activity finishes, and 0.0 is returned.
        if (UserSession.getUserInfo() == null) {
            openUserModule(activity);
            activity.finish();
        } else {
            balance = computeBalance();
        }
        return balance;
    }

    public static String maskPhoneNumber(String numberStr) {
        String maskNumStr = "";
        if (numberStr != null)
            maskNumStr = numberStr.substring(0, 3) + "****" + numberStr.substring(7, 11);
        return maskNumStr;
    }

    public static boolean isPayEnabled() {
        return UserSession.getUserInfo().getIsSupportHaimaCoin() == 1;
    }

    public static boolean isFreeUser() {
        return UserSession.getUserInfo().getIsSupportVirtualMoney() == 1;
    }

    public static String maskEmail(String emailStr) {
        String maskStr = "";
        if (emailStr != null) {
            int at = emailStr.indexOf("@");
            // Without "@", the whole string is treated as the part before it, so "abcdefgh"
            // becomes "abcd****".
            if (at < 0)
                at = emailStr.length();
            maskStr = emailStr.substring(0, Math.max(at - 4, 0)) + "****" + emailStr.substring(at, emailStr.length());
        }
        return maskStr;
    }

    public static void openUserModule(Activity activity) {
        activity.startActivity(new Intent(activity, UserModuleActivity.class));
    }

    private static double computeBalance() {
        // The result is 0 unless coin support is 1; coin money and virtual money are added when
        // isFreeUser is also true, and otherwise coin money alone is returned.
        if (isPayEnabled()) {
            boolean isFreeUser = isFreeUser();
            if (isFreeUser) {
                // BigDecimal.valueOf converts each double through its shortest decimal string
                // before DecimalMath.add combines the two amounts.
                BigDecimal haimaCoinMoney = BigDecimal.valueOf(UserSession.getUserInfo().getHaimaCoinMoney());
                BigDecimal virtualMoney = BigDecimal.valueOf(UserSession.getUserInfo().getVirtualMoney());
                return DecimalMath.add(haimaCoinMoney, virtualMoney);
            }
            return UserSession.getUserInfo().getHaimaCoinMoney();
        }
        return 0.0D;
    }
}
