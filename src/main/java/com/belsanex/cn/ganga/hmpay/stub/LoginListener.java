/*
 * Adapts HMPay's login callbacks for one login call back to the UserManagerImpl that started it. A
 * successful login becomes an SFOnlineUser built from the uid, user name and token and is
 * forwarded. A cancel or a failure is forwarded as onLoginFailed with its own message and the
 * caller's extra.
 */
package com.belsanex.cn.ganga.hmpay.stub;

import android.app.Activity;
import android.util.Log;

import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.cpapi.OnLoginListener;
import com.garsarix.paysdk.enter.CPUserInfo;
import com.belsanex.cn.ganga.base.ISFOnlineUserHoloder;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

final class LoginListener
        implements OnLoginListener
{
    private UserManagerImpl userManager;
    private final Activity activity;
    private final Object extra;


    LoginListener(UserManagerImpl userManager, Activity activity, Object extra)
    {
        this.userManager = userManager;
        this.activity = activity;
        this.extra = extra;
    }

    @Override
    public final void onLoginSuccessed(CPUserInfo userInfo)
    {
        // A success callback with no user info is treated as a failure; this path passes the fixed
        // string "fail" instead of the caller's extra.
        if (userInfo == null)
        {
            Log.e("haima", "onLoginSuccess:onLoginFailed");
            this.userManager.onLoginFailed("ZHPayUserInfo == null", "fail");
            return;
        }
        SFOnlineUser sfuser = ISFOnlineUserHoloder.createUser(this.activity, userInfo.getUid(), userInfo.getUserName(), userInfo.getvToken());
        this.userManager.onLoginSuccess(sfuser, "success");
    }

    @Override
    public final void onLoginCancel()
    {
        Log.e("haima", " haima login cancel");
        this.userManager.onLoginFailed("login cancel", this.extra);
    }

    @Override
    public final void onLoginFailed(ErrorInfoBean errorInfoBean)
    {
        Log.e("haima", " haima login failed");
        this.userManager.onLoginFailed("login failed", this.extra);
    }

    /**
     * The already-logged-in notification is ignored.
     */
    @Override
    public final void onLoginedNotify() {
    }
}
