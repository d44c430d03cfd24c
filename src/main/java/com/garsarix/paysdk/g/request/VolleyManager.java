/*
 * Process-wide holder of one lazily created Volley RequestQueue that requests and the image loader
 * share.
 */
package com.garsarix.paysdk.g.request;

import android.content.Context;

import com.garsarix.paysdk.util.AppLogger;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class VolleyManager {
	private static  VolleyManager instance;
	private RequestQueue requestQueue;
	private Context context;

	private VolleyManager(Context context) {
		this.context = context;
	}
	
	/**
	 * Only the Context of the first call is kept. Later callers get the same instance whatever
	 * Context they pass.
	 */
	public static VolleyManager getInstance(Context context){
		if (instance == null){
			synchronized(VolleyManager.class) {
				if (instance == null){
					instance = new VolleyManager(context);
				}
			}
		}
		return instance;
	}

	public RequestQueue getRequestQueue(){
	    if (requestQueue == null){
	        // The application context is used so the queue does not hold on to an Activity.
	        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
	    } 
        return requestQueue;
    }
	
	public void addRequest(Request request) {
	    if (request == null) {
	        AppLogger.logDebug("VolleyManager", "request is null");
	    } else {
	        getRequestQueue().add(request);
	    }
	}
	
	public void cancelByTag(String tag) {
	    // Cancels every queued or running request whose tag equals tag. Requests built without a
	    // tag are untouched.
	    getRequestQueue().cancelAll(tag);
	}
}
