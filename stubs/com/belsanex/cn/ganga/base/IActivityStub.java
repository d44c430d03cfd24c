// Stand-in for the channel aggregator framework that loads the plug-in (com.belsanex.cn.ganga.hmpay.stub.AdapterFactory),
// which can't be had here: only the members the plug-in calls.
package com.belsanex.cn.ganga.base;

import android.app.Activity;
import android.content.Intent;

public interface IActivityStub {
    void applicationInit(Activity activity);

    void onNewIntent(Intent intent);

    void onCreate(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void applicationDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onResume(Activity activity);

    void onPause(Activity activity);
}
