/*
 * Holds the single RequestManager, created when this class is first loaded.
 */
package com.garsarix.paysdk.account;

class RequestManagerHolder {
	static final RequestManager INSTANCE = new RequestManager();
}
