/*
 * Volley request whose parsed result is the raw response body, handed unchanged as a byte array to
 * the listener given at construction.
 */
package com.garsarix.paysdk.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;

class BytesRequest extends Request {

	private Listener listener;
	
	public BytesRequest(int method, String url, Listener listener,
			ErrorListener errorListener) {
		super(method, url, errorListener);
		this.listener = listener;
	}
	
	@Override
	protected Response parseNetworkResponse(NetworkResponse response) {
		return Response.success(response.data, HttpHeaderParser
                .parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(Object t) {
		deliverBytes((byte[])t);
	}
	
	protected void deliverBytes(byte[] bytes) {
		// With no listener the bytes are dropped silently; errors still go to the ErrorListener
		// passed to the superclass.
		if (listener!=null) {
			listener.onResponse(bytes);
		}
	}

}
