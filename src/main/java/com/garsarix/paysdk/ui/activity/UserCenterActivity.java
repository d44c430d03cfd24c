/*
 * Runs the user center screen. On creation it reads the entry source and the session user. With
 * source 0 it shows the security center entrance or a set-password dialog, and with any other
 * source it shows the user center fragment. Fragments and dialogs call back through
 * showFragmentForAction, onDataReceived, onTitleChanged and onCancel. These swap screens into
 * general_content_container, send account upgrade requests, or queue result codes on
 * messageHandler for handleMessage to apply. securityFeature, needUpdate, fragmentTag and isFirst
 * are saved across recreation, and onCreate reads them back to hand listeners to fragments the
 * FragmentManager rebuilt.
 */
package com.garsarix.paysdk.ui.activity;

import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.auth.CallbackDispatcher;
import com.garsarix.paysdk.databean.ResponseBean;
import com.garsarix.paysdk.databean.ResponseResult;
import com.garsarix.paysdk.databean.SecurityFeature;
import com.garsarix.paysdk.databean.UserInfo;
import com.garsarix.paysdk.dialog.DialogListener;
import com.garsarix.paysdk.dialog.FragmentInteractionListener;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.network.params.account.AccountUpgradeParams;
import com.garsarix.paysdk.ui.base.BaseActivity;
import com.garsarix.paysdk.ui.account.BindingEmailFragment;
import com.garsarix.paysdk.ui.account.BindingPhoneFragment;
import com.garsarix.paysdk.ui.fragment.ConsumeRecordFragment;
import com.garsarix.paysdk.ui.account.ModifyPasswordFragment;
import com.garsarix.paysdk.ui.fragment.RechargeRecordFragment;
import com.garsarix.paysdk.ui.account.SecurityCenterEntranceFragment;
import com.garsarix.paysdk.ui.account.SecurityCenterFragment;
import com.garsarix.paysdk.ui.account.UserCenterFragment;
import com.garsarix.paysdk.ui.account.UserCenterOtherFragment;
import com.garsarix.paysdk.ui.dialog.LogoutConfirmDialog;
import com.garsarix.paysdk.ui.dialog.QrCodeDialogFragment;
import com.garsarix.paysdk.ui.dialog.ResetPasswordDialog;
import com.garsarix.paysdk.ui.dialog.SetPasswordDialog;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.DialogUtil;
import com.garsarix.paysdk.util.EventReporter;
import com.garsarix.paysdk.util.PrefsUtils;
import com.garsarix.paysdk.util.UserUtils;

public class UserCenterActivity extends BaseActivity implements DialogListener,
		FragmentInteractionListener {

	/**
	 * Updated in place by handleMessage codes 6005 and 6006 and rebuilt by handleKickOut. It is
	 * saved as a Serializable in onSaveInstanceState and passed to a rebuilt
	 * SecurityCenterFragment by restoreFragmentState.
	 */
	SecurityFeature securityFeature;

	// Fragment的Tag名称.
	private String fragmentTag;
	// 用户中心Fragment.
	private UserCenterFragment userCenterFragment;
	// 修改密码Fragment.
	private ModifyPasswordFragment modifyPasswordFragment;
	// 安全中心入口Fragment.
	private SecurityCenterEntranceFragment securityCenterEntranceFragment;
	// 安全中心Fragment.
	SecurityCenterFragment securityCenterFragment;
	// 绑定手机Fragment.
	private BindingPhoneFragment bindingPhoneFragment;
	// 绑定邮箱Fragment.
	private BindingEmailFragment bindingEmailFragment;
	// 用户中心其他Fragment.
	UserCenterOtherFragment accountFragment;
	// 充值记录Fragment.
	private RechargeRecordFragment rechargeRecordFragment;
	// 消费记录Fragment.
	private ConsumeRecordFragment consumeRecordFragment;

	// 用户账号.
	private String userAccount;
	// 用户token
	private String userToken;

	// 是否需要更新
	private int needUpdate = -1;

	// 标识是哪个入口进入用户中心
	private int source = -1;
	// 标识是否是第一次进入用户中心多页面
	boolean isFirst = true;

	// 二维码Dialog.
	private QrCodeDialogFragment qrCodeDialog;
	/** 设置密码对话框 **/
	private SetPasswordDialog setPasswordDialog;
	/** 退出登录确认Dialog **/
	private LogoutConfirmDialog logoutDialog;

	/**
	 * Starts false, so the action_other item stays hidden until a fragment reports through
	 * onTitleChanged; onPrepareOptionsMenu applies it.
	 */
	private boolean otherMenuVisible = false;

	/**
	 * postMessage and onDataReceived queue their codes here instead of acting inside the caller,
	 * so handleMessage runs on a later turn of the handler's looper.
	 */
	private Handler messageHandler = new UserCenterHandler(this);

	/**
	 * Every code is read from arg1, not from what; postMessage and onDataReceived put the code
	 * in arg1 and fix what at 5001.
	 */
	void handleMessage(Message msg) {
		// Runs before the switch, so the loading dialog from sendRequest or logout closes for
		// every code, including codes with no case.
		DialogUtil.dismissLoading();
		switch (msg.arg1) {
		// [start] 更新UI操作.
		case 6005: {
			Toast.makeText(this, R.string.binding_phone_success_hint,
					Toast.LENGTH_SHORT).show();
			// clearRedPoint returns true only when the preference write threw; then the toast
			// still shows, but the feature is not updated and the back stack is left alone.
			if (!clearRedPoint()) {
				// Only onDataReceived sets obj, so this code must arrive from there carrying a
				// SecurityFeature with the new values.
				SecurityFeature feature = (SecurityFeature) msg.obj;
				// Only the level, phone binding state and phone hint are copied; the email fields
				// keep their earlier values.
				securityFeature.setSecurityLevel(feature.getSecurityLevel());
				securityFeature.setBindingStatePhone(feature
						.isBindingStatePhone());
				securityFeature
						.setHintPhoneNum(feature.getHintPhoneNum());
				DeviceUtils.hideKeyboard(this);
				// Returns to the screen shown before the binding fragment, which showFragment
				// pushed onto the back stack.
				getSupportFragmentManager().popBackStack();
			}
			break;
		}
		// Same steps as 6005, but copies the email binding state and email hint and leaves the
		// phone fields as they were.
		case 6006: {
			Toast.makeText(this, R.string.binding_email_success_hint,
					Toast.LENGTH_SHORT).show();
			if (!clearRedPoint()) {
				SecurityFeature feature = (SecurityFeature) msg.obj;
				securityFeature.setSecurityLevel(feature.getSecurityLevel());
				securityFeature.setBindingStateEmail(feature
						.isBindingStateEmail());
				securityFeature.setHintEmail(feature.getHintEmail());
				DeviceUtils.hideKeyboard(this);
				getSupportFragmentManager().popBackStack();
			}
			break;
		}
		// Arrives through postMessage, so obj is null and unused; the dialog's tag
		// "reset_password_success" is what onCancel matches to clear the session and leave the
		// screen.
		case 6008: {
			// 关闭加载对话框
			DialogUtil.dismissLoading();
			DeviceUtils.hideKeyboard(this);
			// 重置密码对话框
			ResetPasswordDialog resetPasswordDialog = new ResetPasswordDialog();
			Bundle args = new Bundle();
			args.putInt("reset_password_message",
					R.string.modify_password_success_message);
			resetPasswordDialog.setArguments(args);
			resetPasswordDialog.show(getSupportFragmentManager(),
					"reset_password_success");
			break;
		}
		// Rereads the flag from the session so later showSetPasswordIfNeeded calls see the current
		// value; with no session user, needUpdate keeps its old value.
		case 6024: {
			// 获取是否更新账号
			UserInfo userInfo = UserSession.getUserInfo();
			if (userInfo != null) {
				needUpdate = userInfo.getIsNeedUpdate();
			}
			break;
		}
		// Refreshes user info, then clears the session user, tells CallbackDispatcher listeners
		// the logout succeeded and closes the screen.
		case 6026: {
			UserUtils.refreshUserInfo(this);
			UserSession.setUserInfo(null);
			Toast.makeText(this, getString(R.string.logout_success_hint),
					Toast.LENGTH_SHORT).show();
			CallbackDispatcher.getInstance().notifyLogoutSuccess();
			finish();
			break;
		}
		// Setting needUpdate to 0 makes showSetPasswordIfNeeded return false from now on, so
		// guarded actions open directly.
		case 6041: {
			needUpdate = 0;
			// 关闭加载对话框
			DialogUtil.dismissLoading();
			Toast.makeText(this,
					getString(R.string.account_upgrade_success_hint),
					Toast.LENGTH_SHORT).show();
			UserSession.getUserInfo().setSafeLevel(1);

			// Source 0 entered through initSecurityCenter, so the screen closes. Otherwise the
			// set-password dialog is found by the tag showSetPasswordDialog gave it and is
			// dismissed if present.
			if (source == 0) {
				finish();
			} else {
				Fragment fragment = getSupportFragmentManager().findFragmentByTag("set_password");
				if(fragment!=null) {
					SetPasswordDialog dialog = (SetPasswordDialog) fragment;
					dialog.dismiss();
				}
			}

			break;
		}

		// [end] 更新UI操作.
		default:
			break;
		}
	}

	// ================================Fragment Method=================================
	/*
	 * 显示并添加Fragment
	 * 
	 * @param fragment fragment
	 * 
	 * @param tag tag
	 */
	void showFragment(Fragment fragment, String tag) {
		// replace removes whatever is in the container, and addToBackStack under the same tag lets
		// back or popBackStack undo it with the right-slide animations. commit is asynchronous, so
		// the fragment attaches on a later pass.
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.setCustomAnimations(R.anim.fragment_slide_left_enter,
				R.anim.fragment_slide_left_exit,
				R.anim.fragment_slide_right_enter,
				R.anim.fragment_slide_right_exit);
		transaction.replace(R.id.general_content_container, fragment, tag);
		transaction.addToBackStack(tag);
		transaction.commit();
	}

	/**
	 * The fragment is created once and gets its callback only then. It is added without a back
	 * stack entry so it is the root: with nothing on the back stack, a back press finishes the
	 * activity.
	 */
	private void showSecurityCenterEntrance(UserInfo userInfo) {
		// 显示安全中心入口Fragment
		if (securityCenterEntranceFragment == null) {
			securityCenterEntranceFragment = SecurityCenterEntranceFragment
					.newInstance(userInfo);
			securityCenterEntranceFragment.setCallback(responseHandler);
		}
		getSupportFragmentManager().beginTransaction()
				.add(R.id.general_content_container,
						securityCenterEntranceFragment,
						"SecurityCenterEntranceFragment").commit();
	}

	/*
	 * 显示服务器返回的数据.
	 * 
	 * @param responseResult 服务器返回的数据
	 */
	void showFeatureInfo(final ResponseResult responseResult) {
		// runOnUiThread runs the task at once when already on the UI thread and posts it
		// otherwise, so these three methods can be called from request threads.
		runOnUiThread(new UserCenterResultTask(this, responseResult));
	}

	void showMessage(final String message) {
		runOnUiThread(new UserCenterToastTask(this, message));
	}

	void showResult(final String message, final int state,
			final String fragmentTag) {
		runOnUiThread(new UserCenterErrorTask(this, message, state, fragmentTag));
	}

	/**
	 * 设置结果回调.
	 * 
	 * @param tag
	 *            Fragment的TAG
	 * @param fragment
	 *            需要设置的Fragment
	 */
	private void restoreFragmentState(String tag, Fragment fragment) {
		// Fragments rebuilt by the FragmentManager are new instances, so listeners given through
		// setters must be set again. Tags that match no case are ignored.
		switch (tag) {
		case "SecurityCenterFragment":
			((SecurityCenterFragment) fragment)
					.setSecurityFeature(securityFeature);
			break;
		case "ModifyPasswordFragment":
			((ModifyPasswordFragment) fragment).setCallback(responseHandler);
			break;
		case "SecurityCenterEntranceFragment":
			((SecurityCenterEntranceFragment) fragment)
					.setCallback(responseHandler);
			break;
		case "BindingEmailFragment":
			((BindingEmailFragment) fragment).setLoginCallback(responseHandler);
			break;
		case "BindingPhoneFragment":
			((BindingPhoneFragment) fragment).setCallback(responseHandler);
			break;
		case "RechargeRecordFragment":
			((RechargeRecordFragment) fragment).setCallback(responseHandler);
			break;
		case "ConsumeRecordFragment":
			((ConsumeRecordFragment) fragment).setCallback(responseHandler);
			break;
		case "UserCenterFragment":
			((UserCenterFragment) fragment).setRefreshListener(responseHandler);
			break;
		case "logout_dialog":
			((LogoutConfirmDialog) fragment).setListener(this);
			break;
		default:
			break;
		}
	}

	/**
	 * 根据当前用户信息刷新安全特性.
	 */
	final void handleKickOut() {
		// Requires a session user. The level comes from the session safe level, and levelId picks
		// the binding flags: 2 marks only email bound, 3 only phone, 4 both, and any other value
		// neither.
		if (securityFeature == null) {
			securityFeature = new SecurityFeature();
		}
		securityFeature.setSecurityLevel(UserSession.getUserInfo()
				.getSafeLevel());
		// For example, levelId 3 sets phone bound with the masked mobile as the hint and email
		// unbound, and leaves the email hint untouched.
		switch (UserSession.getUserInfo().getLevelId()) {
		case 2:
			securityFeature.setBindingStatePhone(false);

			securityFeature.setBindingStateEmail(true);
			securityFeature.setHintEmail(UserUtils.maskEmail(UserSession
					.getUserInfo().getEmail()));
			break;
		case 3:
			securityFeature.setBindingStatePhone(true);

			securityFeature.setBindingStateEmail(false);
			securityFeature.setHintPhoneNum(UserUtils
					.maskPhoneNumber(UserSession.getUserInfo().getMobile()));
			break;
		case 4:
			securityFeature.setBindingStatePhone(true);

			securityFeature.setBindingStateEmail(true);
			securityFeature.setHintPhoneNum(UserUtils
					.maskPhoneNumber(UserSession.getUserInfo().getMobile()));
			securityFeature.setHintEmail(UserUtils.maskEmail(UserSession
					.getUserInfo().getEmail()));
			break;
		default:
			securityFeature.setBindingStatePhone(false);
			securityFeature.setBindingStateEmail(false);
			break;
		}
	}

	/**
	 * obj must be a String and is sent as the request data, while tag becomes the request type:
	 * onDataReceived passes 1 for 6029 and 0 for 6028.
	 */
	private void sendRequest(int tag, Object obj) {
		String token = (String) obj;
		DialogUtil.showLoading(this);
		AccountUpgradeParams requestData = new AccountUpgradeParams();
		requestData.setType(tag);
		// Login name and token are taken from the session at call time, not from the userAccount
		// and userToken fields loaded in onCreate.
		requestData.setLoginName(UserSession.getUserInfo().getLoginName());
		requestData.setToken(UserSession.getUserInfo().getToken());
		requestData.setData(token);
		ServerRequestSender.getInstance().sendRequest(this, requestData,
				new UserCenterLoginCallback(this), responseHandler);
	}
	
	/*
	 * 需要升级账号时弹出设置密码对话框, 返回是否已弹出
	 */
	private boolean showSetPasswordIfNeeded(int jurisdictionFlag) {
		// Returns true only when jurisdictionFlag is 0 or 5 and needUpdate is 1, after showing the
		// dialog with that level. For example, levelId 5 with needUpdate 1 opens the dialog with
		// level 5, while levelId 2 or needUpdate -1 returns false.
		boolean flag = true;
		switch (jurisdictionFlag) {
		case 0:
			if (needUpdate == 1) {
				showSetPasswordDialog(0);
			} else {
				flag = false;
			}
			break;
		case 5:
			if (needUpdate == 1) {
				showSetPasswordDialog(5);
			} else {
				flag = false;
			}
			break;
		default:
			flag = false;
			break;
		}

		return flag;
	}

	/*
	 * 未绑定手机和邮箱时展示安全红点, 否则关闭
	 */
	private boolean updateRedPoint(UserInfo userInfo) {
		// TextUtils.isEmpty treats null and "" alike, so the red point is turned on only when both
		// mobile and email are null or empty. For example, an empty mobile with an email set
		// stores false.
		boolean flag = false;
		try {
			if (TextUtils.isEmpty(userInfo.getMobile())
					&& TextUtils.isEmpty(userInfo.getEmail())) {
				PrefsUtils.saveUserBoolean(this, "show_security_red_point",
						true);
			} else {
				PrefsUtils.saveUserBoolean(this, "show_security_red_point",
						false);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (DebugConfig.isDebug()) {
				AppLogger.logDebug("UserCenterActivity", "run() exception = " + e);
			}
			// Returns true only when the preference write threw; loadUserInfo ignores the result.
			flag = true;
		}
		
		return flag;
	}
	
	/**
	 * 显示设置密码对话框
	 * @param flag 传给对话框的level参数
	 */
	private void showSetPasswordDialog(int flag) {
		
		// The dialog instance is reused, and its arguments are replaced on every show.
		if (setPasswordDialog == null) {
			setPasswordDialog = new SetPasswordDialog();
		}
		
		Bundle args = new Bundle();
		args.putInt("level", flag);
		setPasswordDialog.setArguments(args);
		// Back presses and outside touches cannot close it; code 6041 dismisses it by the
		// "set_password" tag.
		setPasswordDialog.setCancelable(false);
		
		setPasswordDialog.show(getSupportFragmentManager(), "set_password");
	}
	
	/**
	 * Sends no obj, so codes whose handler reads msg.obj, such as 6005 and 6006, must arrive
	 * through onDataReceived instead.
	 */
	final void postMessage(int what) {
		// Unlike onDataReceived, this sets no obj.
		Message messag = messageHandler.obtainMessage();
		messag.what = 5001;
		messag.arg1 = what;
		messageHandler.sendMessage(messag);
	}
	
	/**
	 * Always writes false; callers 6005 and 6006 read the returned true, which means the write
	 * threw, as a reason to skip their update.
	 */
	private boolean clearRedPoint() {
		boolean flag = false;
		try {
			PrefsUtils.saveUserBoolean(this,
					"show_security_red_point", false);
		} catch (Exception e) {
			e.printStackTrace();
			if (DebugConfig.isDebug()) {
				AppLogger
						.logDebug("UserCenterActivity",
								"handleRequestSuccessStatus() exception = "
										+ e);
			}
			flag = true;
		}
		
		return flag;
	}
	
	/**
	 * If the set-password dialog opens instead, nothing is added to the container, so the dialog
	 * sits over an empty screen.
	 */
	private void initSecurityCenter() {
		UserInfo userInfo = UserSession.getUserInfo();
		boolean flag = showSetPasswordIfNeeded(userInfo.getLevelId());
		if (!flag) {
			showSecurityCenterEntrance(userInfo);
		}
	}
	
	private void showUserCenterFragment() {

		if (userCenterFragment == null) {
			if (DebugConfig.isDebug()) {
				AppLogger.logDebug("UserCenterActivity", "initUserCenterFragment() mUserCenter == null");
			}
			// Uses userAccount and userToken from loadUserInfo, so onCreate must call loadUserInfo
			// first; with no session user, both are null.
			userCenterFragment = UserCenterFragment.newInstance(userAccount, userToken);
			userCenterFragment.setRefreshListener(responseHandler);
		}


		getSupportFragmentManager().beginTransaction()
				.add(R.id.general_content_container, userCenterFragment, "UserCenterFragment")
				.commit();
	}
	
	private void loadUserInfo() {
		Bundle bundle = getIntent().getExtras();
		// Bundle.getInt returns 0 for a missing key, so extras without "source" give source 0,
		// while having no extras at all keeps -1.
		if (bundle != null) {
			source = bundle.getInt("source");
		}
		
		UserInfo userInfo = UserSession.getUserInfo();
		if (userInfo != null) {
			// 获取用户用户和TOKEN
			userAccount = userInfo.getLoginName();
			userToken = userInfo.getToken();
			needUpdate = userInfo.getIsNeedUpdate();
			updateRedPoint(userInfo);
		}
	}
	
	private void initToolbar() {
		// setSupportActionBar makes later getSupportActionBar calls, such as in onTitleChanged,
		// return this toolbar, and the navigation icon reports as android.R.id.home.
		Toolbar toolbar = (Toolbar) findViewById(R.id.user_center_toolbar);
		toolbar.setTitle(R.string.user_center);
		setSupportActionBar(toolbar);
		toolbar.setNavigationIcon(R.drawable.ic_back_mtrl_am_alpha);
		toolbar.setOnMenuItemClickListener(new UserCenterMenuListener(this));

	}

	private void openSecurityCenter() {
		UserInfo userInfo = UserSession.getUserInfo();
		// The last event argument is 2 when the entrance opens and 1 when the set-password dialog
		// is shown instead. Unlike initSecurityCenter, the entrance goes on the back stack here.
		boolean flag = showSetPasswordIfNeeded(userInfo.getLevelId());
		if (!flag) {
			// 事件上报
			EventReporter.reportEvent(UserCenterActivity.this, "15", "101",
					2);
			if (securityCenterEntranceFragment == null) {
				securityCenterEntranceFragment = SecurityCenterEntranceFragment
						.newInstance(userInfo);
				securityCenterEntranceFragment
						.setCallback(responseHandler);
			}
			showFragment(securityCenterEntranceFragment,
					"SecurityCenterEntranceFragment");
		} else {
			// 事件上报
			EventReporter.reportEvent(UserCenterActivity.this, "15", "101",
					1);
		}
	}
	
	private void logout() {
		// Sends the request with null data; the loading dialog shown here is closed by
		// handleMessage.
		UserCenterRequestCallback callback = new UserCenterRequestCallback(
				this);
		DialogUtil.showLoading(this);
		UserUtils.sendUserRequest(this, callback, null);
	}
	
	public void registerFinishReceiver() {
		// Only reports an event, and only when the last recorded tag is "ModifyPasswordFragment";
		// that tag comes from onTitleChanged.
		if (fragmentTag != null) {
			switch (fragmentTag) {
			case "ModifyPasswordFragment":
				// 事件上报
				EventReporter.reportEvent(UserCenterActivity.this,
						"12", "103");
				break;
			default:
				break;
			}
		}
	}

	// FragmentInteractionListener
	@Override
	public void showFragmentForAction(int flag) {
		UserInfo userInfo = UserSession.getUserInfo();
		switch (flag) {
		// Gated like openSecurityCenter: when the set-password dialog is shown, the password
		// screen does not open, and the event reports 1 instead of 2.
		case 2014: {
			if (!showSetPasswordIfNeeded(userInfo.getLevelId())) {
				// 事件上报
				EventReporter.reportEvent(UserCenterActivity.this,
						"15", "102", 2);
				if (modifyPasswordFragment == null) {
					modifyPasswordFragment = ModifyPasswordFragment.newInstance(userInfo);
					modifyPasswordFragment.setCallback(responseHandler);
				}
				showFragment(modifyPasswordFragment,
						"ModifyPasswordFragment");
			} else {
				// 事件上报
				EventReporter.reportEvent(UserCenterActivity.this,
						"15", "102", 1);
			}
			break;
		}
		case 2012: {
			// Phone and email binding screens are not gated by needUpdate. Each fragment is cached
			// and given its callback once.
			if (bindingPhoneFragment == null) {
				bindingPhoneFragment = BindingPhoneFragment
						.newInstance(userInfo);
				bindingPhoneFragment.setCallback(responseHandler);
			}
			showFragment(bindingPhoneFragment, "BindingPhoneFragment");
			break;
		}
		case 2013: {
			if (bindingEmailFragment == null) {
				bindingEmailFragment = BindingEmailFragment
						.newInstance(userInfo);
				bindingEmailFragment.setLoginCallback(responseHandler);
			}
			showFragment(bindingEmailFragment, "BindingEmailFragment");
			break;
		}
		case 2010: {
			openSecurityCenter();
			break;
		}
		case 6004: {
			messageHandler.sendEmptyMessage(6004);
			break;
		}
		case 2015: {
			if (qrCodeDialog == null) {
				qrCodeDialog = new QrCodeDialogFragment();
			}
			qrCodeDialog.show(getSupportFragmentManager(),
					"qrcode_dialog");
			break;
		}
		case 2018: {
			if (rechargeRecordFragment == null) {
				rechargeRecordFragment = RechargeRecordFragment
						.newInstance(userInfo);
				rechargeRecordFragment.setCallback(responseHandler);
			}
			showFragment(rechargeRecordFragment, "RechargeRecordFragment");
			break;
		}
		case 2019: {
			if (consumeRecordFragment == null) {
				consumeRecordFragment = ConsumeRecordFragment
						.newInstance(userInfo);
				consumeRecordFragment.setCallback(responseHandler);
			}
			showFragment(consumeRecordFragment, "ConsumeRecordFragment");
			break;
		}
		case 6025: {
			// Setting fragmentTag lets onCreate find the recreated dialog after a restart and give
			// it this listener again.
			if (logoutDialog == null) {
				logoutDialog = new LogoutConfirmDialog();
				logoutDialog.setListener(this);
			}
			fragmentTag = "logout_dialog";
			logoutDialog.show(getSupportFragmentManager(),
					"logout_dialog");
			break;
		}
		// Codes 6008 and 6024 are not handled here; they are queued through postMessage.
		case 6008: {
			
			postMessage(6008);
			
			break;
		}
		// These only close the screen when it was entered with source 0. The same codes sent to
		// onDataReceived send the upgrade request instead.
		case 6028:
		case 6029: {
			if (source == 0) {
				finish();
			}
			break;
		}
		case 6024: {
			postMessage(6024);
			
			break;
		}
		default:
			break;
		}
	}

	// DialogListener
	@Override
	public void onConfirm(DialogInterface dialog, int type, String tag) {}

	// FragmentInteractionListener
	@Override
	public void onDataReceived(int what, Object obj) {
		// 6029 and 6028 send an upgrade request with obj as its data. All other codes are queued
		// with obj kept, which the 6005 and 6006 cases need.
		if (what == 6029) {
			sendRequest(1, obj);
		} else if (what == 6028) {
			sendRequest(0, obj);
		} else {
			Message msg = messageHandler.obtainMessage();
			msg.what = 5001;
			msg.arg1 = what;
			msg.obj = obj;
			messageHandler.sendMessage(msg);
		}
	}

	// DialogListener
	@Override
	public void onConfirmMessage(DialogInterface dialog, String tag) {}

	@Override
	public void onTitleChanged(ResponseBean object) {
		// The bean's fields are reused: the code becomes the toolbar title, success sets the
		// visibility of the other-menu item, and message, when not null, becomes fragmentTag. A
		// null message keeps the previous tag.
		if (object != null) {
			getSupportActionBar().setTitle(object.getCode());
			otherMenuVisible = object.isSuccess();
			// Triggers onPrepareOptionsMenu, which applies otherMenuVisible and the red point
			// icon.
			invalidateOptionsMenu();
			String tag = object.getMessage();
			if (tag != null) {
				fragmentTag = tag;
			}
		}
	}

	@Override
	public void onCancel(DialogInterface dialog, int type, String tag) {
		// Dispatches on the dialog tag. The logout confirmation sends the logout request. The
		// reset-password dialog clears the session user, finishes this screen and then opens
		// UserModuleActivity through jumpToActivity.
		switch (tag) {
		case "logout_dialog": {
			logout();
			break;
		}
		case "reset_password_success": {
			// 刷新用户信息
			UserUtils.refreshUserInfo(this);
			UserSession.setUserInfo(null);
			// 关闭当前Activity
			finish();
			// 跳转到用户模块界面
			jumpToActivity(UserModuleActivity.class);
			break;
		}
		default:
			break;
		}
	}

	// DialogListener
	@Override
	public void onCancelMessage(DialogInterface dialog, String tag) {}

	// Activity Method
	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onBackPressed() {
		// Reports before super so fragmentTag still names the screen being left.
		registerFinishReceiver();
		super.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (DebugConfig.isDebug()) {
			AppLogger.logDebug("UserCenterActivity", "onConfigurationChanged()");
		}
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (DebugConfig.isDebug()) {
			AppLogger.logDebug("UserCenterActivity", "onCreate()");
		}

		setContentView(R.layout.activity_user_center);

		initToolbar();

		// 加载用户信息
		loadUserInfo();

		// A fresh start picks the root fragment by source. On recreation the FragmentManager
		// restores the fragments itself, so adding the root again would duplicate it.
		if (savedInstanceState == null) {
			if (source == 0) {
				initSecurityCenter();
			} else {
				showUserCenterFragment();
			}

		} else {
			String tag = savedInstanceState
					.getString("fragment_tag");
			// The field is restored only for the logout dialog; otherwise it stays null until the
			// next onTitleChanged, though the local tag still finds the fragment.
			if (tag != null && tag.equals("logout_dialog")) {
				fragmentTag = tag;
			}

			securityFeature = (SecurityFeature) savedInstanceState
					.getSerializable("security_feature");
			// All four keys are always written by onSaveInstanceState, so the 0 and false defaults
			// of these getters do not apply after a save.
			needUpdate = savedInstanceState.getInt("is_need_update");

			isFirst = savedInstanceState.getBoolean("is_first");

			Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);

			if (DebugConfig.isDebug()) {
				AppLogger.logDebug("UserCenterActivity",
						" onRestoreInstanceState() fragment = " + fragment
								+ " tag = " + tag);
			}

			// Only a fragment found under the saved tag gets its listener back.
			if (fragment != null) {
				restoreFragmentState(tag, fragment);
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		if (DebugConfig.isDebug()) {
			AppLogger.logDebug("UserCenterActivity", "onCreateOptionsMenu()");
		}
		getMenuInflater().inflate(R.menu.menu_user_center, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem i) {
		switch (i.getItemId()) {
		case android.R.id.home:
			registerFinishReceiver();
			finish();
			break;
		default:
			break;
		}
		// Returns false for every item, including home after finish.
		return false;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// A failure reading the preference leaves the icon as it was, but visibility is still
		// applied below.
		MenuItem item = menu.findItem(R.id.action_other);
		try {
			boolean hasRedPoint = PrefsUtils.getUserBoolean(this,
					"show_security_red_point", false);
			if (hasRedPoint) {
				item.setIcon(R.drawable.user_center_other_show);
			} else {
				item.setIcon(R.drawable.user_center_other);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (DebugConfig.isDebug()) {
				AppLogger.logDebug("UserCenterActivity", "getView() " + e);
			}
		}
		item.setVisible(otherMenuVisible);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// These values are read back in onCreate; onRestoreInstanceState only calls super.
		super.onSaveInstanceState(outState);
		outState.putString("fragment_tag", fragmentTag);
		outState.putSerializable("security_feature",
				securityFeature);
		outState.putInt("is_need_update", needUpdate);
		outState.putBoolean("is_first", isFirst);
	}

}
