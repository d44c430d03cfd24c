/*
 * Receives logouts reported by HMPay through the listener that ActivityStub.onCreate registers. A
 * successful logout reaches the static user listener with an empty extra, while a failure is
 * ignored.
 */
package com.belsanex.cn.ganga.hmpay.stub;

import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.cpapi.OnLogoutListener;

final class ExternalLogoutListener
        implements OnLogoutListener
{
    ExternalLogoutListener(ActivityStub activityStub)
    {
    }

    @Override
    public final void onLogoutSuccessed()
    {
        if (UserManagerImpl.userListener!=null){
            UserManagerImpl.userListener.onLogout("");
        }
    }

    @Override
    public final void onLogoutFailed(ErrorInfoBean errorInfoBean)
    {
    }
}
