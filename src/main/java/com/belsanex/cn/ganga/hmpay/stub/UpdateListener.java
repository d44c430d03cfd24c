/*
 * Receives the result of the update check that ActivityStub.onCreate passes to HMPay.init and
 * ignores both outcomes; the constructor argument is not kept.
 */
package com.belsanex.cn.ganga.hmpay.stub;

import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.cpapi.OnCheckUpdateListener;

final class UpdateListener
        implements OnCheckUpdateListener
{
    UpdateListener(ActivityStub activityStub)
    {
    }

    @Override
    public final void onCheckUpdateSuccess(boolean isNecessary, boolean isUpdated)
    {
    }

    @Override
    public final void onCheckUpdateFail(ErrorInfoBean errInfo)
    {
    }
}
