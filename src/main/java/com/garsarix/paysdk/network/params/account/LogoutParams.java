package com.garsarix.paysdk.network.params.account;

/**
 * Logout parameters (logout)
 */
public class LogoutParams extends AccountParams {
}
