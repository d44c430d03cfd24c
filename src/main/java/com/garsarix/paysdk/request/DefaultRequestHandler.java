/*
 * Handles one request for each send call: it wraps the URL in a GeneralGetRequest, attaches the
 * callback and queues the built request on the shared VolleyManager.
 */
package com.garsarix.paysdk.request;

import android.content.Context;

import com.garsarix.paysdk.g.request.VolleyManager;
import com.garsarix.paysdk.network.client.RequestHandler;
import com.garsarix.paysdk.network.client.ResultCallback;

/**
 * Sends a plain GET through the shared Volley queue; the body bytes reach the ResultCallback.
 */
public class DefaultRequestHandler implements RequestHandler {

	@Override
	public void send(Context context, String url, ResultCallback callback) {
		GeneralGetRequest request = new GeneralGetRequest(url);
		// Set before queuing, so the callback is in place before any response arrives.
		request.setCallback(callback);
		VolleyManager.getInstance(context).addRequest(request.createRequest());
	}
}
