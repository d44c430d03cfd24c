/*
 * Runs login through another installed app. loginWithWeixin checks that the WeChat app is present
 * and supported, picks the first of two fixed host packages that is installed, and opens that
 * package's login activity. registerWeixinReceiver listens for the response broadcast action.
 * intentToJson and requestWeixinAuth turn such a response into a server request, whose reply
 * reaches authListener through WeixinAuthCallback. authFlag and authListener are package-visible
 * so that callback can read them.
 */
package com.garsarix.paysdk.auth;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.network.params.account.AuthInfoRequest;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.ToastUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class WeixinLoginHelper {

    /**
     * Auto-login choice from the last loginWithWeixin call; it is copied into the ThirdLoginInfo
     * on success.
     */
    boolean authFlag;

    WeixinAuthListener authListener;

    private WeChatLoginReceiver receiver;

    /**
     * Passed unchanged to every auth request this helper sends.
     */
    private FilterChain requester;

    public WeixinLoginHelper(FilterChain requester) {
        this.requester = requester;
    }

    JSONObject intentToJson(Intent weixinResponse) throws JSONException {
        JSONObject authInfo = new JSONObject();
        // The "data" extra must be a HashMap of strings; a missing extra gives null and keySet
        // then throws.
        HashMap<String, String> authResponse = (HashMap<String, String>) weixinResponse.getSerializableExtra("data");
        Set<String> keySet = authResponse.keySet();
        // Copies every entry as a string, e.g. {code=x, state=y} becomes {"code":"x","state":"y"}.
        for (String key : keySet) {
            authInfo.put(key, authResponse.get(key));
        }
        return authInfo;
    }

    void requestWeixinAuth(JSONObject authInfo, Context context) {
        ServerRequestSender sender = ServerRequestSender.getInstance();
        AuthInfoRequest request = new AuthInfoRequest();
        // The same auth type 2 is set on the ThirdLoginInfo that WeixinAuthCallback builds.
        request.setAuthType(2);
        request.setAuthInfo(authInfo.toString());
        // The JSON is handed to the callback as well, so it can be stored as the auth info on
        // success.
        sender.sendRequest(context, request, new WeixinAuthCallback(this, context, authInfo), requester);
    }

    /**
     * register weixin login receiver
     *
     * @param context
     */
    public void registerWeixinReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        // The action carries this app's package name as a prefix, so only broadcasts for this app
        // match.
        filter.addAction(context.getPackageName() + ".action.weixin.RESPONSE");
        // Kept so unregisterWeixinReceiver can remove it later.
        receiver = new WeChatLoginReceiver(this);
        context.registerReceiver(receiver, filter);
    }

    /**
     * launch weixin login activity
     *
     * @param context
     * @param packageName package of the app that hosts the weixin login activity
     */
    public void launchWeixinLogin(Context context, String packageName) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.putExtra("packageName", context.getPackageName());
        // Targets a fixed activity inside the chosen package; if it is not there, startActivity
        // throws ActivityNotFoundException, which loginWithWeixin catches.
        intent.setComponent(new ComponentName(packageName, packageName + ".ui.activity.user.UserWeixinLoginActivity"));
        context.startActivity(intent);
    }

    public void setAuthListener(WeixinAuthListener authListener) {
        this.authListener = authListener;
    }

    /**
     * login with weixin
     *
     * @param isChecked is the auto weixin login feature
     * @param context
     */
    public void loginWithWeixin(boolean isChecked, Context context) {
        authFlag = isChecked;
        // The API object is created with a null app id and used here only for the installed and
        // API-support checks.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        if (api.isWXAppInstalled() && api.isWXAppSupportAPI()) {
            String packageName = null;
            // The first installed package wins; if neither is installed a toast is shown and
            // nothing launches.
            if (DeviceUtils.isPackageInstalled(context, "com.haimayunwan")) {
                packageName = "com.haimayunwan";
            } else if (DeviceUtils.isPackageInstalled(context, "me.haima.androidassist")) {
                packageName = "me.haima.androidassist";
            } else {
                ToastUtil.showLong(context, R.string.user_login_wechat_uninstall_garsarix);
                return;
            }
            // Both ActivityNotFoundException and SecurityException from the launch end in the same
            // update hint, shown short and long respectively.
            try {
                launchWeixinLogin(context, packageName);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showShort(context, R.string.user_login_wechat_update_garsarix);
            } catch (SecurityException e) {
                ToastUtil.showLong(context, R.string.user_login_wechat_update_garsarix);
            }
        } else {
            ToastUtil.showShort(context, R.string.user_login_wechat_version_or_uninstall);
        }
    }

    /**
     * unregister weixin login receiver
     *
     * @param context
     */
    public void unregisterWeixinReceiver(Context context) {
        // The null check makes repeat calls do nothing, and clearing the field allows a later
        // register call.
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }

}
