/*
 * Wraps a URL and a ResultCallback around a BytesRequest: createRequest builds the Volley request
 * with the inherited listeners, so its bytes or its error come back through deliverResponse or
 * deliverError and then go on to the callback.
 */
package com.garsarix.paysdk.request;

import android.util.Log;

import com.android.volley.VolleyError;
import com.garsarix.paysdk.network.client.ResultCallback;
import com.garsarix.paysdk.util.DebugConfig;

class GeneralGetRequest extends GetRequest {
	
	private String url;
	private ResultCallback callback;

	public GeneralGetRequest(String url) {
		super();
		this.url = url;
	}

	@Override
	protected void deliverError(VolleyError error) {
		if(DebugConfig.isDebug()){
			error.printStackTrace();
			
			if(error.networkResponse != null){
				Log.i("GeneralGetRequest", "error-code=\n"+error.networkResponse.statusCode);
				Log.i("GeneralGetRequest", "error-data=\n"+error.networkResponse.data.toString());
			}else{
				Log.i("GeneralGetRequest", "error.networkResponse = null");
			}
			Log.i("GeneralGetRequest", "error-message=\n"+error.getMessage());
		}
		
		if(callback!=null){
			// -1 stands for no HTTP status, used when Volley reports an error without a network
			// response; otherwise the server's status code is passed on.
			int status = -1;
			if(error.networkResponse != null){
				status = error.networkResponse.statusCode;
			}
			
			callback.onFailure(status,error.getMessage());
		}
	}

	/**
	 * Set this before the request completes; with no callback the outcome is dropped, and it is
	 * logged only when DebugConfig.isDebug is true.
	 */
	public void setCallback(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	protected void deliverResponse(Object data) {
		deliverBytes((byte[])data);
	}
	
	protected void deliverBytes(byte[] bytes) {
		if (DebugConfig.isDebug()) {
			Log.i("GeneralGetRequest", "responseSuccess()");
		}
		
		if(callback!=null){
			callback.onSuccess(bytes);
		}
	}

	public BytesRequest createRequest() {
		return new BytesRequest(getMethod(), url, successListener, errorListener);
	}

}
