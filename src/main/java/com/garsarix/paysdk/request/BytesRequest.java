package com.garsarix.paysdk.request;

import com.garsarix.volley.ErrorListener;
import com.garsarix.volley.NetworkResponse;
import com.garsarix.volley.Request;
import com.garsarix.volley.Response;
import com.garsarix.volley.ResponseListener;
import com.garsarix.volley.toolbox.HttpHeaderParser;

/**
 * Request whose result is the raw response body as bytes, with cache entry built from the
 * response's HTTP cache headers.
 */
class BytesRequest extends Request {

	private ResponseListener listener;
	
	public BytesRequest(int method, String url, ResponseListener listener,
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
		// With no listener the bytes are dropped silently.
		if (listener!=null) {
			listener.onResponse(bytes);
		}
	}

}
