/*
 * Keeps the current login state in static fields shared across the SDK: user info, token, session
 * id, friend, game and pending lists, status and flags. The setters for user info, token, friend
 * and game lists, session id, the in-progress flag and account name lock on the class; the other
 * setters and all getters do not lock.
 */
package com.garsarix.paysdk.enter;

import com.garsarix.paysdk.databean.UserInfo;

import java.util.List;

public class UserSession {
	private static String loginToken = null;
	private static List friendList;
	private static List gameList;
	private static List pendingList;
	private static String sessionId;
	private static int loginStatus;
	private static boolean autoLogin;
	private static boolean verified;
	/**
	 * False until set; reads of it take no lock.
	 */
	private static boolean loginInProgress = false;

	public static String getLoginToken() {
		return loginToken;
	}

	public static void setLoginStatus(int loginStatus) {
		UserSession.loginStatus = loginStatus;
	}

	/**
	 * Starts null; HMPay.init and the debug logout path reset it to null.
	 */
	private static UserInfo userInfo = null;

	public static void setUserInfo(UserInfo info) {
		synchronized (UserSession.class) {
			// Passing null clears the login token in the same locked step, so a cleared user never
			// keeps a token; a non-null info leaves the token as it is.
			if (info == null)
				loginToken = null;
			userInfo = info;
			return;
		}
	}

	public static void setLoginToken(String token) {
		synchronized (UserSession.class) {
			loginToken = token;
			return;
		}
	}

	public static void setFriendList(List lstFriends) {
		synchronized (UserSession.class) {
			friendList = lstFriends;
			return;
		}
	}

	public static void setLoginInProgress(boolean inProgress) {
		synchronized (UserSession.class) {
			loginInProgress = inProgress;
			return;
		}
	}

	public static UserInfo getUserInfo() {
		return userInfo;
	}

	public static void setSessionId(String sessionId) {
		synchronized (UserSession.class) {
			UserSession.sessionId = sessionId;
			return;
		}
	}

	public static void setGameList(List lstGames) {
		synchronized (UserSession.class) {
			gameList = lstGames;
			return;
		}
	}

	public static void setVerified(boolean verified) {
		UserSession.verified = verified;
	}

	public static boolean isLoginInProgress() {
		return loginInProgress;
	}

	public static void setPendingList(List pendingList) {
		UserSession.pendingList = pendingList;
	}

	public static void setAccountName(String accName) {
		synchronized (UserSession.class) {
			accountName = accName;
			return;
		}
	}

	public static void setAutoLogin(boolean autoLogin) {
		UserSession.autoLogin = autoLogin;
	}

	public static List getFriendList() {
		return friendList;
	}

	public static List getGameList() {
		return gameList;
	}

	public static String getSessionId() {
		return sessionId;
	}

	public static List getPendingList() {
		return pendingList;
	}

	public static int getLoginStatus() {
		return loginStatus;
	}

	public static boolean isVerified() {
		return verified;
	}

	public static boolean isAutoLogin() {
		return autoLogin;
	}

	/**
	 * Written only through setAccountName, under the class lock.
	 */
	private static String accountName;
}
