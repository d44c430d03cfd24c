/*
 * Holds ready-made Volley listeners that route a finished request to the subclass: a success goes
 * to deliverResponse and an error goes to deliverError, while getMethod supplies the HTTP method
 * code.
 */
package com.garsarix.paysdk.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;

abstract class BaseRequest {

    protected Listener successListener = new Listener() {
		@Override
		public void onResponse(Object t) {
			deliverResponse(t);
		}
	};
	protected ErrorListener errorListener = new ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			deliverError(error);
		}
	};
	
	protected abstract int getMethod();
	
	//请求失败
    protected abstract void deliverError(VolleyError error);
    
    //请求成功
    protected abstract void deliverResponse(Object data);
}
