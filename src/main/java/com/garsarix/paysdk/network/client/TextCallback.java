/*
 * Receives the reply as a String on success, or a status code and message on failure.
 */
package com.garsarix.paysdk.network.client;

public interface TextCallback {
	
	public void onSuccess(String content);
	
	public void onFailure(int code, String message);

}
