package com.garsarix.paysdk.cpapi;

import com.garsarix.paysdk.enter.CPUserInfo;

/**
 * 应用中的{@link Activity}可以实现此接口
 * <br>来监听用户登录成功/失败事件。
 * 对应的请实现{@link #onLoginSuccessed(CPUserInfo)}方法
 * <br>成功登录后的用户实体类{@link CPUserInfo}可以通过该方法传递，
 * <br>对应实现{@link #onLoginFailed(ErrorInfoBean)}来处理登录失败事件。
 */
public interface OnLoginListener {

	/**
	 * These login type values run from 0 to 4 and must stay distinct. They are a separate set from
	 * the login success codes in CPConstants.
	 */
	int ALIPAY_LOGIN_TYPE = 2;
	int COMMON_LOGIN_TYPE = 0;
	int REGISTER_LOGIN_TYPE = 3;
	int TOURIST_LOGIN_TYPE = 1;
	int WECHAT_LOGIN_TYPE = 4;

	void onLoginCancel();

	/**
	 * 登录失败回调函数
	 *
	 * @param errorInfoBean 错误实体类
	 */
	void onLoginFailed(ErrorInfoBean errorInfoBean);

	/**
	 * 登录成功回调函数
	 *
	 * @param cpUserInfo {@link CPUserInfo}用户信息实体类
	 */
	void onLoginSuccessed(CPUserInfo cpUserInfo);

	/**
	 * 当用户已经登录时被调用
	 */
	void onLoginedNotify();
}
