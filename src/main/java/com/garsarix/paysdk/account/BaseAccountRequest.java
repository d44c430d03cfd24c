/*
 * Shared base for account-server requests. Every subclass posts to ServerUrls.getFromClientUrl(),
 * and the value of its getPath() becomes the ServerRequest method name that is sent in the body.
 */
package com.garsarix.paysdk.account;

import com.garsarix.paysdk.g.request.RequestParams;
import com.garsarix.paysdk.g.request.ServerRequest;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Base of the account server requests: they post to ServerUrls.getFromClientUrl() and the wire
 * method (getPath) goes in the body.
 */
abstract class BaseAccountRequest extends ServerRequest {

	BaseAccountRequest(RequestParams params) {
		super(params);
	}

	/**
	 * Subclasses return the server method name here; all account requests share the same URL, and
	 * only this value tells them apart.
	 */
	protected abstract String getPath();

	@Override
	protected String getMethodName() {
		return getPath();
	}

	@Override
	protected URL getServerUrl() throws MalformedURLException {
		return ServerUrls.getFromClientUrl();
	}
}
