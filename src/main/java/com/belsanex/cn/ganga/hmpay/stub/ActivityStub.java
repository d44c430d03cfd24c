/*
 * Forwards activity lifecycle events to HMPay. onCreate initialises the SDK with a mode flag
 * derived from ConfigReader and registers an ExternalLogoutListener, while onResume and onPause
 * pass the activity straight through. onStop walks the running processes, and applicationInit,
 * onNewIntent, onRestart, onDestroy, applicationDestroy and onActivityResult have empty bodies.
 */
package com.belsanex.cn.ganga.hmpay.stub;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;

import com.garsarix.paysdk.enter.HMPay;
import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.hmpay.config.ConfigReader;

import java.util.Iterator;
import java.util.List;

public final class ActivityStub
        implements IActivityStub
{

    @Override
    public final void applicationInit(Activity activity)
    {

    }

    @Override
    public final void onNewIntent(Intent intent)
    {

    }

    @Override
    public final void onCreate(Activity activity) {
        // environment 0, which is also the value left when the config cannot be read, is passed as
        // 1; any other value, such as 2, is passed as 0.
        HMPay.init(activity,ConfigReader.getInstance().environment == 0 ?1:0,new UpdateListener(this),false,0);
        HMPay.registerLogoutListener(new ExternalLogoutListener(this));
    }

    @Override
    public final void onStop(Activity activity)
    {
        ActivityManager am = (ActivityManager)activity.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packname = activity.getApplicationContext().getPackageName();
        // getRunningAppProcesses can return null, which is why the list is checked before
        // iterating.
        List<ActivityManager.RunningAppProcessInfo> info = am.getRunningAppProcesses();
        // looks for this app's process in the foreground; the result is not used
        if (info != null)
        {
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = info.iterator();
            ActivityManager.RunningAppProcessInfo actinf;
            // The loop ends with a return once the list is exhausted, or falls out as soon as a
            // process matches the package name with importance 100, the foreground level.
            do
            {
                if (!iterator.hasNext()) {
                    return;
                }
                actinf = iterator.next();
            }
            while (!actinf.processName.equals(packname) || actinf.importance != 100);
        }
    }

    @Override
    public final void onRestart(Activity activity)
    {

    }

    @Override
    public final void onDestroy(Activity activity)
    {

    }

    @Override
    public final void applicationDestroy(Activity activity)
    {

    }

    @Override
    public final void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data)
    {

    }

    @Override
    public final void onResume(Activity activity) {
        HMPay.onResume(activity);
    }

    @Override
    public final void onPause(Activity activity) {
        HMPay.onPause(activity);
    }

}
