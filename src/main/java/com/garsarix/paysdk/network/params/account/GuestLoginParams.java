package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * 游客登录参数 (guest_login)
 */
public class GuestLoginParams extends RequestParams {
}
