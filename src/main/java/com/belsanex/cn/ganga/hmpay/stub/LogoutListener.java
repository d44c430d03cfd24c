/*
 * Handles the result of a logout started by UserManagerImpl.logout. On success it passes the
 * caller's extra on to onLogout. On failure it only logs, so the game's listener is not told.
 */
package com.belsanex.cn.ganga.hmpay.stub;

import android.util.Log;

import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.cpapi.OnLogoutListener;

final class LogoutListener
        implements OnLogoutListener
{
    private UserManagerImpl userManager;
    private final Object extra;

    LogoutListener(UserManagerImpl userManager, Object extra)
    {
        this.userManager = userManager;
        this.extra = extra;
    }

    @Override
    public final void onLogoutSuccessed()
    {
        Log.e("haima","Logout success");
        this.userManager.onLogout(this.extra);
    }

    @Override
    public final void onLogoutFailed(ErrorInfoBean errorInfoBean)
    {
        Log.e("haima","Logout fail");
    }
}
