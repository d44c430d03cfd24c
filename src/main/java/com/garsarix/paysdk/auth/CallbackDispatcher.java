/*
 * Holds the one set of listeners the host app registers, and forwards SDK events to them. Other
 * classes in this package get the shared instance through getInstance and call the notify or qzone
 * methods. Each forward uses whichever listener was set last, so a later set call replaces the
 * earlier one. The login and logout forwards do nothing when no listener is set. The check-update
 * and QZone forwards call straight through, so their listener has to be set first.
 */
package com.garsarix.paysdk.auth;

import com.garsarix.paysdk.cpapi.ErrorInfoBean;
import com.garsarix.paysdk.cpapi.OnCheckUpdateListener;
import com.garsarix.paysdk.cpapi.OnLoginListener;
import com.garsarix.paysdk.cpapi.OnLogoutListener;
import com.garsarix.paysdk.enter.CPUserInfo;
import com.garsarix.paysdk.qzone.QueryStartListener;
import com.garsarix.paysdk.qzone.QzoneLoginListener;

/**
 * 管理SDK各回调监听器对象及其触发
 */
public class CallbackDispatcher {

	private OnLoginListener loginListener;

	private OnLogoutListener logoutListener;

	private QzoneLoginListener qzoneLoginListener;

	private QueryStartListener qzoneShareListener;

	private OnCheckUpdateListener checkUpdateListener;

	/**
	 * Created lazily; getInstance is synchronized so concurrent first calls build only one
	 * instance.
	 */
	private static CallbackDispatcher instance;

	private CallbackDispatcher() {
	}

	public synchronized static CallbackDispatcher getInstance() {
		if (instance == null) {
			instance = new CallbackDispatcher();
		}
		return instance;
	}

	/**
	 * There is no null check here, so setCheckUpdateListener must have run before any check-update
	 * result is reported.
	 */
	public void notifyCheckUpdateFailed(ErrorInfoBean bean) {
		checkUpdateListener.onCheckUpdateFail(bean);
	}
	
	public void setCheckUpdateListener(OnCheckUpdateListener listener) {
		checkUpdateListener = listener;
	}

	/**
	 * 设置SDK登录监听回调
	 *
	 * @param callback
	 */
	public void setLoginListener(OnLoginListener callback) {
		this.loginListener = callback;
	}

	/**
	 * 设置SDK注销监听回调
	 *
	 * @param callback
	 */
	public void setLogoutListener(OnLogoutListener callback) {
		this.logoutListener = callback;
	}

	/**
	 * 登录成功回调
	 */
	public void notifyLoginSuccess(CPUserInfo info) {
		if (loginListener != null) {
			loginListener.onLoginSuccessed(info);
		}
	}

	/**
	 * 设置QZone登录监听回调
	 *
	 * @param callback
	 */
	public void setQzoneLoginListener(QzoneLoginListener callback) {
		this.qzoneLoginListener = callback;
	}

	public void setQzoneShareListener(QueryStartListener callback) {
		this.qzoneShareListener = callback;
	}

	/**
	 * Passes the raw parameter string to the QZone listener's onSuccess; qzoneLogout below uses
	 * onFailure on the same listener.
	 */
	public void qzoneLogin(String params) {
		qzoneLoginListener.onSuccess(params);
	}

	public void notifyCheckUpdateSuccess(boolean hasUpdate, boolean forceUpdate) {
		checkUpdateListener.onCheckUpdateSuccess(hasUpdate, forceUpdate);
	}

	/**
	 * 登录取消回调
	 */
	public void notifyLoginCancel() {
		if (loginListener != null) {
			loginListener.onLoginCancel();
		}
	}

	public void notifyLogoutFailed(ErrorInfoBean info) {
		if (logoutListener != null) {
			logoutListener.onLogoutFailed(info);
		}
	}

	public void qzoneLogout(String params) {
		qzoneLoginListener.onFailure(params);
	}

	public void notifyLogined() {
		if (loginListener != null) {
			loginListener.onLoginedNotify();
		}
	}
	
	/**
	 * 注销成功回调
	 */
	public void notifyLogoutSuccess() {
		if (logoutListener != null) {
			logoutListener.onLogoutSuccessed();
		}
	}

	/**
	 * Starts the listener given to setQzoneShareListener, which must have been set first.
	 */
	public void qzoneRefresh() {
		qzoneShareListener.start();
	}

}
