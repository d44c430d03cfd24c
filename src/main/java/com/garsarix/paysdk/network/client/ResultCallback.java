/*
 * Receives raw response bytes on success, or a status code and message on failure.
 */
package com.garsarix.paysdk.network.client;

public interface ResultCallback {
	
	public void onSuccess(byte[] content);
	
	public void onFailure(int code, String message);

}
