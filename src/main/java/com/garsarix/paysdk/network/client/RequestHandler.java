/*
 * One-method contract: send a request to a URL using a Context and report the outcome to the given
 * ResultCallback.
 */
package com.garsarix.paysdk.network.client;

import android.content.Context;

/**
 * Contract behind RequestSender for plain URL requests.
 */
public interface RequestHandler {

	void send(Context context, String url, ResultCallback callback);
}
