/*
 * Base for the SDK's activities. It locks screen orientation from the value ToastUtil reports and
 * registers a receiver that finishes the activity on a FINISH_ACTIVITY broadcast. It also exposes
 * responseHandler, a FilterChain built around KickOutFilter. When that filter sees a kicked-out
 * reply it calls handleKickOut, which clears the session, broadcasts the finish action so every
 * registered activity closes, and opens UserModuleActivity.
 */
package com.garsarix.paysdk.ui.base;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.garsarix.paysdk.auth.CallbackDispatcher;
import com.garsarix.paysdk.auth.PayInsideCaller;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.message.SdkBridge;
import com.garsarix.paysdk.g.request.FilterChain;
import com.garsarix.paysdk.g.request.ResponseFilter;
import com.garsarix.paysdk.ui.activity.UserModuleActivity;
import com.garsarix.paysdk.util.ToastUtil;
import com.garsarix.paysdk.util.UserUtils;

public class BaseActivity extends AppCompatActivity {

    /**
     * Keeps the receiver from being registered twice or unregistered when it was never registered.
     */
    protected boolean receiverRegistered = false;

    /**
     * Each activity gets its own filter bound to itself, so a kick-out is handled by the activity
     * whose chain saw the reply.
     */
    private ResponseFilter kickOutFilter = new KickOutFilter(this);
    public FilterChain responseHandler = new FilterChain(kickOutFilter);


    private BroadcastReceiver finishReceiver = new FinishReceiver(this);
    private void registerFinishReceiver() {
        IntentFilter intentFilter = new IntentFilter("android.intent.action.FINISH_ACTIVITY");
        registerReceiver(finishReceiver, intentFilter);
    }

    /**
     * Synchronized on this activity, so concurrent calls on it cannot interleave the logout steps.
     * Nothing happens unless PayInsideCaller reports a logged-in user. With SdkBridge debug
     * enabled it only switches account; otherwise it shows the hint toast, refreshes user info,
     * clears the session user, broadcasts finish, reports logout and opens the user module.
     */
    synchronized void handleKickOut() {
        if (PayInsideCaller.getInstance().isLoggedIn()) {
            if (SdkBridge.isDebugEnabled()) {
                SdkBridge.switchAccount();
            } else {
                // The filter may run off the main thread, so the toast is posted to the UI thread.
                runOnUiThread(new ReplaceAccountToast(this));

                UserUtils.refreshUserInfo(this);
                UserSession.setUserInfo(null);

                // This activity receives the broadcast too, so it finishes along with every other
                // BaseActivity registered for it.
                sendBroadcast(new Intent("android.intent.action.FINISH_ACTIVITY"));
                CallbackDispatcher.getInstance().notifyLogoutSuccess();
                // Runs after setUserInfo(null), so the "user_info" extra that jumpToActivity adds
                // holds the cleared session value.
                jumpToActivity(UserModuleActivity.class);
            }
        }
    }

    protected void jumpToActivity(Class activityClass) {
        Intent intent = new Intent();
        intent.setClass(this, activityClass);
        // NEW_TASK allows the start from any context, and CLEAR_TOP closes activities above an
        // existing instance of the target.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle bundle = new Bundle();
        bundle.putParcelable("user_info", UserSession.getUserInfo());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void unregisterFinishReceiver() {
        unregisterReceiver(finishReceiver);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!receiverRegistered) {
            registerFinishReceiver();
            receiverRegistered = true;
        }

        // 1 locks portrait and 0 locks landscape; any other value leaves the requested orientation
        // unchanged.
        if (ToastUtil.getInstance().getOrientation(this) == 1) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else if (ToastUtil.getInstance().getOrientation(this) == 0) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

    }

    @Override
    protected void onDestroy() {
        if (receiverRegistered) {
            // Unregisters only if onCreate registered, and resets the flag afterwards.
            unregisterFinishReceiver();
            receiverRegistered = false;
        }

        super.onDestroy();
    }
}
