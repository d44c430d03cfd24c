/*
 * Carries the login token, nickname and user ID that the SDK hands to the game after login,
 * through plain getters and setters with no checks, so any of the three may be null.
 */
package com.garsarix.paysdk.enter;

/**
 * 该类表示SDK登录后提供给游戏厂商的玩家信息。
 *
 */
public class CPUserInfo {
	/**
	 * 登录验证令牌，用于登录成功后验证用户登录状态。
	 */
	private String vToken;
	/**
	 * 用户在游戏中的昵称。
	 */
	private String userName;
	/**
	 * 用户在游戏中的ID。
	 */
	private String uid;

	public String getUid() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}

	public String getvToken() {
		return vToken;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public void setvToken(String vToken) {
		this.vToken = vToken;
	}

	@Override
	public String toString() {
		// Prints all three values in single quotes, the token included.
		return "CPUserInfo{" + "vToken='" + vToken + '\'' + ", userName='"
				+ userName + '\'' + ", uid='" + uid + '\'' + '}';
	}
}
