/*
 * Holds one lazily created RequestSender whose handler is a DefaultRequestHandler and forwards
 * send calls for a URL to it, so results arrive as raw bytes through a ResultCallback rather than
 * as text.
 */
package com.garsarix.paysdk.network.client;

import android.content.Context;

import com.garsarix.paysdk.request.DefaultRequestHandler;

public class RequestSender {
	
	private RequestHandler sender;
	private static RequestSender instance = null;
	
    private RequestSender()
    {  
    	
    } 
    
    public static RequestSender getInstance()
    {  
    	if (RequestSender.instance == null)
    	{  
    		synchronized (RequestSender.class)
    		{
    			RequestSender.instance = new RequestSender();
    			RequestSender.instance.sender = new DefaultRequestHandler();  
    		}
    	}  
    	return RequestSender.instance;  
    } 
    
	public void send(Context context, String url, ResultCallback callback) {

		if (sender == null) {

			// Reached only when no handler is set, which getInstance prevents by assigning one at
			// creation.
			throw new RuntimeException("ISendRequest don't bean implemented");
		}
		sender.send(context, url, callback);
	}

}
