/*
 * Adapter that forwards a Volley error to the RequestBase that owns it, keeping each error
 * callback bound to one request.
 */
package com.garsarix.paysdk.g.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * Passes Volley's error on to the request that built it.
 */
class RequestErrorListener implements ErrorListener {

	final RequestBase owner;

	RequestErrorListener(RequestBase owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		owner.onErrorResponse(error);
	}
}
