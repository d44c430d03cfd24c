package com.garsarix.paysdk.network.params.account;

import com.garsarix.paysdk.g.request.RequestParams;

/**
 * Guest login parameters (guest_login)
 */
public class GuestLoginParams extends RequestParams {
}
