/*
 * Result of the Alipay authorization: success carries the login info, failure its status and code
 * strings.
 */
package com.garsarix.paysdk.auth;

import com.garsarix.paysdk.databean.ThirdLoginInfo;

/**
 * Result of a third-party (Alipay) authorization.
 */
public interface AuthListener {
	void onAuthSuccess(ThirdLoginInfo info);

	void onAuthFailed(String status, String code);
}
