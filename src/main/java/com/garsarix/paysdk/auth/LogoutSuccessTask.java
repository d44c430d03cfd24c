/*
 * Finishes a successful logout on the UI thread. It closes the progress dialog once, refreshes and
 * then clears the stored user, and turns auto-login off. It then tells the host through the logout
 * listener and resets the QZone state.
 */
package com.garsarix.paysdk.auth;

import android.app.Activity;
import android.widget.Toast;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.qzone.QzoneManager;
import com.garsarix.paysdk.util.UserUtils;

import java.util.Map;

class LogoutSuccessTask implements Runnable {
	final PayInsideCaller owner;
	final Activity activity;

	LogoutSuccessTask(PayInsideCaller owner, Activity activity) {
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void run() {
		if (!owner.progressDismissed) {
			owner.progressDialog.dismiss();
			owner.progressDismissed = true;
		}
		UserUtils.refreshUserInfo(activity);
		// 清除用户信息
		UserSession.setUserInfo(null);
		// With the user set to null just above, PayInsideCaller.isLoggedIn returns false from here
		// on.
		UserSession.setAutoLogin(false);
		Toast.makeText(activity, activity.getString(R.string.logout_success_hint),
				Toast.LENGTH_SHORT).show();
		CallbackDispatcher.getInstance().notifyLogoutSuccess();
        QzoneManager.clear();
        // The cast makes the null argument pick the setParams overload that takes a Map.
        QzoneManager.setParams((Map) null);
	}
}
