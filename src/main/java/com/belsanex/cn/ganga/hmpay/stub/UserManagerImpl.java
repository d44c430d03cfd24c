/*
 * Starts HMPay login and logout with a fresh listener for each call. The results of those calls,
 * plus logouts from ExternalLogoutListener, all go to one listener supplied by the game. That
 * listener sits in a static field, so every instance shares it and the latest setUserListener call
 * wins; until one is set, events are dropped.
 */
package com.belsanex.cn.ganga.hmpay.stub;

import android.app.Activity;

import com.garsarix.paysdk.enter.HMPay;
import com.belsanex.cn.ganga.base.IUserManager;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;

public final class UserManagerImpl
        implements IUserManager, SFOnlineLoginListener
{

    public static SFOnlineLoginListener userListener;

    @Override
    public final void login(Activity activity, Object extra)
    {
        HMPay.login(activity, new LoginListener(this, activity, extra));
    }

    @Override
    public final void logout(Activity activity, Object extra)
    {
        HMPay.logout(activity,new LogoutListener(this, extra));
    }

    @Override
    public final void setUserListener(Activity activity, SFOnlineLoginListener sfOnlineLoginListener)
    {
        // The activity argument is not used; only the listener is stored.
        userListener = sfOnlineLoginListener;
    }
    @Override
    public final void onLogout(Object extra) {
        if (userListener != null) {
            userListener.onLogout(extra);
        }
    }
    @Override
    public final void onLoginSuccess(SFOnlineUser sfOnlineUser, Object extra) {
        if (userListener != null) {
            userListener.onLoginSuccess(sfOnlineUser, extra);
        }
    }
    @Override
    public final void onLoginFailed(String result, Object extra) {
        if (userListener != null)
            userListener.onLoginFailed(result, extra);
    }
}
