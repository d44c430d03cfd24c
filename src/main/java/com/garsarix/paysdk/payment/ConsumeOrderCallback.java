/*
 * Handles the server's reply to a consume-order request for PayManager. A return_code of 1000
 * turns the result into a ConsumeOrder and hands it to the manager's current processor; every
 * other outcome ends as a manager failure.
 */
package com.garsarix.paysdk.payment;

import com.garsarix.paysdk.databean.ConsumeOrder;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

class ConsumeOrderCallback implements TextCallback {

	final PayManager payManager;

	 ConsumeOrderCallback(PayManager payManager) {
		super();
		this.payManager = payManager;
	}

	@Override
	public void onFailure(int code, String message) {
		payManager.onFailure(code, message);
	}

	@Override
	public void onSuccess(String response) {
		try {
	        JSONObject json = new JSONObject(response);
	        int i;
	        // A reply without return_code counts as 0 and takes the error branch. If that reply
	        // also lacks error_message, getString throws and the failure becomes 1006.
	        if (json.has("return_code"))
	          i = json.getInt("return_code");
	        else
	          i = 0;
	        if (i == 1000)
	        {
		      ConsumeOrder consumeOrder = ConsumeOrder.fromJsonString(json.getString("result"));
	          payManager.processor.processConsumeOrder(consumeOrder);
	          return;
	        } else {
		          AppLogger.logDebug("PayManager", json.getString("error_message"));
		          payManager.onFailure(4002, json.getString("error_message"));
		    	
		    }
	      }
	      catch (JSONException e)
	      {
	    	  payManager.onFailure(1006, e.getMessage());
	      }

	}

}
