/*
 * Adapter that forwards each Volley success response, untyped, to the RequestBase that owns it;
 * the owner decides how to interpret the object.
 */
package com.garsarix.paysdk.g.request;

import com.android.volley.Response.Listener;

/**
 * Passes Volley's response on to the request that built it.
 */
class RequestSuccessListener implements Listener {

	final RequestBase owner;

	RequestSuccessListener(RequestBase owner) {
		this.owner = owner;
	}

	@Override
	public void onResponse(Object response) {
		owner.onResponse(response);
	}
}
