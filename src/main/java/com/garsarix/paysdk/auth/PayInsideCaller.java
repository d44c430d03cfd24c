/*
 * Central entry point the host app calls for SDK startup, logout, order queries and opening the
 * user screens. It keeps one shared instance, the last resumed activity and the logout progress
 * dialog. The dialog and its progressDismissed flag are shared with this package's Runnable tasks,
 * which close it on the UI thread. Logout runs startLogout, then LogoutResponseCallback, then one
 * of LoginFailTask, ResultErrorTask or LogoutSuccessTask. Order queries go through
 * QueryOrderCallback back into handleQueryResult or notifyQueryFailed.
 */
package com.garsarix.paysdk.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Toast;

import com.garsarix.paysdk.InitManager;
import com.garsarix.paysdk.R;
import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.cpapi.OnLogoutListener;
import com.garsarix.paysdk.cpapi.OnQueryOrderListener;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.enter.CPUserInfo;
import com.garsarix.paysdk.enter.LogUtil;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.message.SdkBridge;
import com.garsarix.paysdk.network.client.PayRequestSender;
import com.garsarix.paysdk.network.params.account.CreateOrderRequest;
import com.garsarix.paysdk.ui.activity.UserCenterActivity;
import com.garsarix.paysdk.ui.activity.UserModuleActivity;
import com.garsarix.paysdk.ui.dialog.LoadingDialog;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.EventReporter;
import com.garsarix.paysdk.util.PrefsUtils;
import com.garsarix.paysdk.util.UserUtils;

import org.json.JSONObject;

public class PayInsideCaller implements ClickListener {
	
	private static PayInsideCaller instance;
	
	/**
	 * Set only by onResume; onUserCenterClicked and startActivityWithBundle read it, so onResume
	 * must run before a floating-window click.
	 */
	private Activity activity;

	/**
	 * Package-visible so the UI tasks can dismiss it; a new dialog replaces it on each logout.
	 */
	LoadingDialog progressDialog;
	
	/**
	 * Becomes true once the current dialog is dismissed and is reset to false whenever a new one
	 * is shown. Every dismiss path checks it, so each dialog closes only once.
	 */
	boolean progressDismissed = false;

	/**
	 * 显示注销进度对话框
	 */
	private void showProgressDialog(Activity activity) {
		progressDialog = new LoadingDialog();
		progressDialog.show(activity.getFragmentManager(), "init_progress");
		progressDismissed = false;
	}
	
	/**
	 * 将服务端返回的verify_result转换为回调状态码
	 */
	private int convertVerifyResult(JSONObject jsonObject) {
		// optInt gives 0 for a missing key, but handleQueryResult calls this only after checking
		// that the key exists.
		int verifyResult = jsonObject.optInt("verify_result");
		// Server values 0, 1 and 2 become 50011, 50012 and 50005; any other value is returned
		// unchanged, e.g. 7 stays 7.
		switch (verifyResult) {
		case 0:
			verifyResult = 50011;
			break;
		case 1:
			verifyResult = 50012;
			break;
		case 2:
			verifyResult = 50005;
			break;
		default:
	}
		return verifyResult;
	}
	
	/** 获取单例流程控制类对象 */
	public static PayInsideCaller getInstance() {
		if (null == instance) {
			synchronized (PayInsideCaller.class) {
				instance = new PayInsideCaller();
			}
		}
		return instance;
	}

	/**
	 * 初始化SDK，并初始化悬浮窗
	 */
	public void onLoginSuccess(Activity activity, int screenDirection,
			boolean requestSplashscreen, int disableExitDialog) {
		// Initializes with the given screen settings and marks a login as in progress before any
		// init work starts.
		InitManager.getInstance().initialize(activity, screenDirection,
				requestSplashscreen, disableExitDialog);
		UserSession.setLoginInProgress(true);
		// In debug mode the init request is skipped, and the host is told at once that there is no
		// update (false, false).
		if (!SdkBridge.isDebugEnabled()) {
			InitManager.getInstance().startInit();
		} else {
			CallbackDispatcher.getInstance().notifyCheckUpdateSuccess(false, false);
		}
		// Attaches the floating window and routes its clicks to this object.
		registerUiCallbacks(activity);
	}

	/**
	 * 注销当前用户
	 * 
	 * @param activity
	 */
	public void logout(Activity activity, OnLogoutListener listener) {
		// With no stored user only a toast is shown; the listener is not registered and gets no
		// callback.
		if (!isLoggedIn()) {
			Toast.makeText(activity, activity.getString(R.string.logout_fail), Toast.LENGTH_SHORT).show();
		} else {
			FloatWindowManager.getInstance().removeFromWindow();
			// The listener is stored before the request starts so the completion tasks find it.
			CallbackDispatcher.getInstance().setLogoutListener(listener);
			startLogout(activity); 
		}

	}

	/**
	 * 查询订单状态，根据结果码调用CP方法
	 * 
	 * @param activity
	 * @param orderNo
	 * @param cb
	 */
	public void queryOrder(Activity activity, String orderNo, OnQueryOrderListener cb) {
		// When this returns true, isOrderInvalid has already reported the failure to cb.
		if (isOrderInvalid(orderNo, cb)) return;
		PayRequestSender.getInstance().sendPayRequest(activity, buildOrderRequest(orderNo), null,
				new QueryOrderCallback(this, cb, orderNo, activity));
	}

	/**
	 * 初始化SDK（不设置横竖屏）
	 * 
	 * @param activity
	 * @param requestSplashscreen
	 * @param disableExitDialog
	 */
	public void openPayPage(Activity activity, boolean requestSplashscreen, int disableExitDialog) {
		InitManager.getInstance().initializeLite(activity, requestSplashscreen, disableExitDialog);
		InitManager.getInstance().startInit();
	}

	@NonNull
	private CreateOrderRequest buildOrderRequest(String orderNo) {
		CreateOrderRequest orderRequest = new CreateOrderRequest();
		// Reads the stored user, which isOrderInvalid has already shown to be non-null on the
		// queryOrder path.
		orderRequest.setUid(UserSession.getUserInfo().getCpidOrId());
		orderRequest.setGc(UserSession.getUserInfo().getToken());
		orderRequest.setMode(1);
		orderRequest.setType(2);
		orderRequest.setOrderNo(orderNo);
		return orderRequest;
	}
	
	/**
	 * Builds the error bean but passes it on only when a listener was given; with a null cb the
	 * failure goes nowhere.
	 */
	void notifyQueryFailed(int stateCode, String errorMessage, OnQueryOrderListener cb, String orderNo) {
		ErrorInfoBean errorInfoBean = new ErrorInfoBean();
		errorInfoBean.setErrorMessage(errorMessage);
		errorInfoBean.setStateCode(stateCode);
		if (cb != null) {
			cb.onQueryOrderFailed(orderNo, errorInfoBean);
		}
	}
	
	void notifyLoginFailed(Activity activity, int stateCode, String errorMessage) {
		// Posted with runOnUiThread so the dialog and toast are handled on the UI thread, whatever
		// thread the network callback uses.
		activity.runOnUiThread(new LoginFailTask(this, activity, stateCode, errorMessage));
	}

	void notifyResultError(Activity activity, ResponseResult result) {
		activity.runOnUiThread(new ResultErrorTask(this, activity, result));
	}

	private void startActivityNewTask(Activity activity, Class<?> next) {
		Intent intent = new Intent();
		intent.setClass(activity, next);
		// NEW_TASK allows starting from the given context; CLEAR_TOP brings an existing instance
		// forward and finishes the activities above it.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}

	/**
	 * Uses the stored activity field rather than a parameter, so onResume must have set it.
	 */
	private void startActivityWithBundle(Class<?> next, Bundle bundle) {
		Intent intent = new Intent();
		intent.setClass(activity, next);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	void handleQueryResult(JSONObject result, OnQueryOrderListener cb, String orderNo) {
		if (result.has("verify_result")) {
			int stateCode = convertVerifyResult(result);
			cb.onQueryOrderSuccessed(orderNo, stateCode);
		} else {
			// A result object with no verify_result is reported as failure 50002.
			notifyQueryFailed(50002, "订单状态获取失败!", cb, orderNo);
		}
	}

	boolean isSessionInvalid(int returnCode) {
		// QueryOrderCallback reports these three codes straight back with the server's message.
		return returnCode == 1001
				|| returnCode == 1002
				|| returnCode == 1004;
	}

	private boolean isOrderInvalid(String orderNo, OnQueryOrderListener cb) {
		// Starts as true and is cleared only when both checks pass. The user is checked before the
		// order number, so when both are missing 50004 is reported.
		boolean invalid = true;
		if (UserSession.getUserInfo() == null) {
			notifyQueryFailed(50004, "用户未登录", cb, orderNo);
		} else if (orderNo == null || "".equals(orderNo)) {
			notifyQueryFailed(50003, "订单号为空", cb, orderNo);
		} else {
			invalid = false;
		}
		return invalid;
	}

	private void registerUiCallbacks(Activity activity) {
		FloatWindowManager.getInstance().init(activity);
		FloatWindowManager.getInstance().setClickListener(this);
	}

	@Override
	public void onUserCenterClicked(View v) {
		EventReporter.report(activity, "8", "101");
		// The window is removed before anything else; if no user is stored, no screen opens.
		FloatWindowManager.getInstance().removeFromWindow();
		if (isLoggedIn()) {
			Bundle data = new Bundle();
			data.putInt("source", 1);
			startActivityWithBundle(UserCenterActivity.class, data);
		}
	}
	
	public void onResume(Activity activity) {
		this.activity = activity;
		// Without a stored user the floating window is neither updated nor shown.
		if (UserSession.getUserInfo() != null) {
			int unReadMessageNum = UserSession.getUserInfo()
					.getUnreadMessageNum();
			if (DebugConfig.isDebug()) {
				AppLogger.logDebug("PayInsideCaller", "onResume() unReadMessageNum = "
						+ unReadMessageNum);
			}
			// With no unread messages the badge text is cleared. The right half is shown when any
			// of the three stored red-point flags is set, otherwise the left half.
			if (unReadMessageNum == 0) {
				boolean rechargeRedPointVisible;
				boolean voucherRedPointVisible;
				try {
					// The non-short-circuit | still reads both preferences; either flag makes the
					// recharge point visible.
					rechargeRedPointVisible = PrefsUtils.getUserBoolean(
							activity, "show_recharge_red_point", false)
							| PrefsUtils.getUserBoolean(activity,
									"show_vip_red_point", false);
					voucherRedPointVisible = PrefsUtils
							.getUserBoolean(
									activity,
									"show_voucher_red_point", false);
				} catch (Exception e) {
					e.printStackTrace();
					AppLogger.logDebug("PayInsideCaller", e.getMessage());
					// A failed preference read returns early, so the window is neither
					// repositioned nor shown on this resume.
					return;
				}
				FloatWindowManager.getInstance().setHotDotText("");
				if (rechargeRedPointVisible | voucherRedPointVisible) {
					FloatWindowManager.getInstance().showRightHalf();
				} else {
					FloatWindowManager.getInstance().showLeftHalf();
				}
			} else {
				// Counts below 10 are shown as digits; 10 or more shows "9+", e.g. 12 becomes
				// "9+".
				if (unReadMessageNum < 10) {
					FloatWindowManager.getInstance().showRightHalf();
					FloatWindowManager.getInstance().setHotDotText(String.valueOf(unReadMessageNum));
				} else {
					FloatWindowManager.getInstance().showRightHalf();
					FloatWindowManager.getInstance().setHotDotText("9+");
				}
			}
			FloatWindowManager.getInstance().reposition(activity);
			FloatWindowManager.getInstance().show();
		}
	}
	
	/**
	 * Called for return code 1003 from an order query. It shows a toast, clears the stored user,
	 * closes open screens through the broadcast and then opens the user module. Because the user
	 * is now null, openUserModule starts UserModuleActivity.
	 */
	final void handleAccountReplaced(Activity activity) {
		// Only the toast is posted to the UI thread; the rest runs on the calling thread.
		activity.runOnUiThread(new ReplaceAccountToastTask(this, activity));
		UserUtils.refreshUserInfo(activity);
		// 清除用户信息
		UserSession.setUserInfo(null);
		// 发送finish Activity广播，结束所有当前存在的界面
		activity.sendBroadcast(new Intent("android.intent.action.FINISH_ACTIVITY"));
		openUserModule(activity);
	}
	
	final void onLogoutSuccess(Activity activity){
		// Posted so LogoutSuccessTask handles the dialog and toast on the UI thread.
		activity.runOnUiThread(new LogoutSuccessTask(this, activity));
	}
	
	private void startLogout(Activity activity) {
		// The dialog is shown before the request is sent, so each completion task finds a dialog
		// to dismiss.
		showProgressDialog(activity);
		LogUtil.i("注销请求开始");
		UserUtils.sendUserRequest(activity, new LogoutResponseCallback(this, activity), null);
	}
	
	public boolean isLoggedIn() {
		return UserSession.getUserInfo() != null;
	}

	public CPUserInfo getCurrentUserInfo() {
		// Stays null when not logged in; otherwise a new CPUserInfo is filled from the stored
		// user, with getCpidOrId as the uid.
		CPUserInfo userInfo = null;
		if (isLoggedIn()) {
			userInfo = new CPUserInfo();
			UserInfo user = UserSession.getUserInfo();
			userInfo.setUserName(user.getUserName());
			userInfo.setUid(user.getCpidOrId());
			userInfo.setvToken(user.getVToken());
		}
		return userInfo;
	}

	public void openUserModule(Activity activity) {
		// When a user is already stored no screen opens; the login listener gets onLoginedNotify
		// instead.
		if (isLoggedIn()) {
			CallbackDispatcher.getInstance().notifyLogined();
		} else {
			startActivityNewTask(activity, UserModuleActivity.class);
		}
	}
	
	public void openUserCenter(Activity activity) {
		if (isLoggedIn()) {
			startActivityNewTask(activity, UserCenterActivity.class);
			FloatWindowManager.getInstance().removeFromWindow();
		} else {
			Toast.makeText(activity, activity.getString(R.string.open_user_center_fail), Toast.LENGTH_SHORT).show();
		}
	}

	public void dismissProgressDialog(Activity activity) {
		// The window is removed on every call. The dialog is dismissed only if one exists and is
		// still open, so repeat calls do nothing more to it.
		FloatWindowManager.getInstance().removeFromWindow();
		if (progressDismissed || progressDialog == null) return;
		progressDialog.dismiss();
		progressDismissed = true;
	}

}
