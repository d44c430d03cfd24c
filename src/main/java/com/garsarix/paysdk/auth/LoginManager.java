/*
 * Drives a channel login for a package whose embedded channel string carries encrypted
 * credentials. tryAutoLogin must run first: it stores the activity and the channel string.
 * startLogin later splits that string into openId, channelId, channel, timestamp and authCode,
 * shows a progress dialog and sends an auth-info request. requestLogin sends the credentials with
 * a LoginCallback, which reports back through onLoginSuccess or onLoginFailed. Both of those
 * dismiss the dialog that startLogin created.
 */
package com.garsarix.paysdk.auth;

import android.app.Activity;
import android.text.TextUtils;

import com.garsarix.paysdk.custom.ProgressDialogHelper;
import com.garsarix.paysdk.databean.LoginData;
import com.garsarix.paysdk.enter.UserSession;
import com.garsarix.paysdk.network.params.account.AuthInfoRequest;
import com.garsarix.paysdk.network.params.account.Fast3rdLoginParams;
import com.garsarix.paysdk.network.client.ServerRequestSender;
import com.garsarix.paysdk.util.DeviceUtils;
import com.garsarix.paysdk.util.LogUtil2;
import com.garsarix.paysdk.util.PrefsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginManager {

	Activity activity;
	private ProgressDialogHelper loadingDialog;
	private String loginInfo;
	private String channelId;
	private String channel;
	private String authCode;
	private String openId;

	LoginManager() {
	}

	public static LoginManager getInstance() {
		return LoginManagerHolder.instance;
	}

	/**
	 * Stores the returned user and notice data in UserSession and persists the youxia_user_logined
	 * flag that checkCachedLogin reads. It then turns off auto-login and only after that notifies
	 * the dispatcher.
	 */
	void onLoginSuccess(LoginData data) {
		loadingDialog.dismiss();
		UserSession.setUserInfo(data.getUserInfo());
		UserSession.setFriendList(data.getNoticeList());

		PayInsideCaller.getInstance().onResume(activity);
		PrefsUtils.saveBoolean(activity, "youxia_user_logined", true);
		UserSession.setAutoLogin(false);
		LogUtil2.debugWithCaller("传递登录成功的回调");
		CallbackDispatcher.getInstance().notifyLoginSuccess(PayInsideCaller.getInstance().getCurrentUserInfo());
	}

	void requestLogin(String authInfo) {
		Fast3rdLoginParams params = new Fast3rdLoginParams();
		// channelId comes from the decrypted channel string, and Integer.parseInt throws
		// NumberFormatException if it is not a decimal integer.
		params.setChannelId(Integer.parseInt(channelId));
		params.setAuthCode(authCode);
		JSONObject obj = new JSONObject();
		try {
			obj.put("openid", openId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.setExtraJson(obj.toString());
		params.setExtraInfo(authInfo);
		ServerRequestSender.getInstance().sendRequest(activity, params, new LoginCallback(this), null);
	}

	// Valid if the login string is less than 10 minutes old or a login already happened
	private boolean checkCachedLogin() {
		boolean result = false;
		// The outer string needs at least three '#' fields, with the encrypted payload third. The
		// decrypted payload needs five fields, with the login time in Unix seconds at index 3.
		String[] strs = loginInfo.split("#");
		if (strs.length >= 3) {
			String loginString = DeviceUtils.decryptUrlSafe(strs[2]);
			if (!TextUtils.isEmpty(loginString)) {
				String[] loginStrings = loginString.split("#");
				if (loginStrings.length >= 5) {
					long loginTime = Long.parseLong(loginStrings[3]);
					long curTime = System.currentTimeMillis() / 1000;
					// Integer division floors to whole minutes. A login at 1000 checked at 1599
					// gives 599/60 = 9 and passes. Checked at 1600 it gives 10 and passes only if
					// an earlier login set the stored flag.
					long minute = (curTime - loginTime) / 60;
					if (minute < 10 || PrefsUtils.getBoolean(activity, "youxia_user_logined", false)) {
						result = true;
					}
				}
			}
		}

		return result;
	}

	private void requestAuthInfo() {
		AuthInfoRequest authInfoRequest = new AuthInfoRequest();
		authInfoRequest.setChannelId(Integer.parseInt(channelId));
		ServerRequestSender.getInstance().sendRequest(activity, authInfoRequest,
				new LoginAuthInfoCallback(this), null);
	}

	final void onAuthFailed() {
		// Posts AuthFailedRunnable to the activity's UI thread, so failure handling runs there
		// whichever thread reports it.
		activity.runOnUiThread(new AuthFailedRunnable(this));
	}
	
	final void onLoginFailed(){
	    loadingDialog.dismiss();
	    onAuthFailed();
	}

	public boolean tryAutoLogin(Activity activity) {
		this.activity = activity;
		
		loginInfo = DeviceUtils.readChannelFromApk(activity);
		boolean flag = false;
		// Only channel strings containing "haima" are checked. An empty string or any other string
		// returns false without parsing.
		if (!TextUtils.isEmpty(loginInfo) && loginInfo.contains("haima")) {
			flag = checkCachedLogin();
		}
        return flag;
	}

	public void startLogin(Activity activity) {
		LogUtil2.logDebug("游侠登录开始");
		this.activity = activity;
		loadingDialog = new ProgressDialogHelper(activity);
		loadingDialog.show();
		// Requires tryAutoLogin to have stored loginInfo in the layout checkCachedLogin accepts. A
		// string with fewer fields throws ArrayIndexOutOfBoundsException here or below.
		String[] split = loginInfo.split("#");
		String version = split[1];
		String content = DeviceUtils.decryptUrlSafe(split[2]);
		String[] contentFields = content.split("#");
		openId = contentFields[0];
		channelId = contentFields[1];
		channel = contentFields[2];
		String timeStamp = contentFields[3];
		authCode = contentFields[4];

		LogUtil2.errorWithCaller("version =  " + version);
		LogUtil2.errorWithCaller("openId =  " + openId);
		LogUtil2.errorWithCaller("type =  16843169");
		LogUtil2.errorWithCaller("timeStamp =  " + timeStamp);
		LogUtil2.errorWithCaller("channel =  " + channel);
		LogUtil2.errorWithCaller("authCode =  ***");
		requestAuthInfo();
	}
}
