/*
 * Offers no exit flow of its own: exit only tells the caller's listener, when one is given, that
 * no exiter is provided.
 */
package com.belsanex.cn.ganga.hmpay.stub;

import android.app.Activity;

import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.helper.SFOnlineExitListener;

public final class DefaultExiter
        implements IExiter
{

    @Override
    public final void exit(Activity activity, SFOnlineExitListener sfOnlineExitListener)
    {
        if (sfOnlineExitListener != null) {
            sfOnlineExitListener.onNoExiterProvide();
        }
    }
}
