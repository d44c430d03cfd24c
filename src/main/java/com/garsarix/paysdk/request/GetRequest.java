/*
 * Subclasses inherit method 0 from getMethod and set only the rest.
 */
package com.garsarix.paysdk.request;

/**
 * Base for GET requests.
 */
abstract class GetRequest extends BaseRequest {

	@Override
	protected int getMethod() {
		// GET
		return 0;
	}
}
