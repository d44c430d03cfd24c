/*
 * Gives every order request one shared server address, so subclasses supply only their parameters
 * through the constructor.
 */
package com.garsarix.paysdk.order;

import com.garsarix.paysdk.g.request.RequestParams;
import com.garsarix.paysdk.g.request.ServerRequest;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Base of the pay server requests: they post to PayUrls.getFromClientUrl() and the wire method
 * (getMethodName) goes in the body.
 */
abstract class BaseOrderRequest extends ServerRequest {

	BaseOrderRequest(RequestParams params) {
		super(params);
	}

	@Override
	protected URL getServerUrl() throws MalformedURLException {
		// Any MalformedURLException from PayUrls propagates to the ServerRequest code that asked
		// for the URL.
		return PayUrls.getFromClientUrl();
	}
}
