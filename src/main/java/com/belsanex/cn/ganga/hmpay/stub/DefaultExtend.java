/*
 * Accepts role data and key-value data from the game and discards both, because each method body
 * is empty.
 */
package com.belsanex.cn.ganga.hmpay.stub;

import android.content.Context;

import com.belsanex.cn.ganga.base.IExtend;

public final class DefaultExtend
        implements IExtend
{

    @Override
    public final void setRoleData(Context context, String sfRoleId, String sfRoleName, String sfRoleGradle, String sfServerId, String sfServerName)
    {

    }

    @Override
    public final void setData(Context context, String key, Object value)
    {

    }
}
