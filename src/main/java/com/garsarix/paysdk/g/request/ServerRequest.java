/*
 * Maps the generic BaseRequest hooks onto four abstract ones: the action name serves as the
 * request tag, the params JSON as the raw body, the request name as the log tag, and getServerUrl
 * as the URL. Subclasses supply only those four. requestParams keeps the typed params that were
 * also passed to the base constructor.
 */
package com.garsarix.paysdk.g.request;

import com.garsarix.paysdk.util.AppLogger;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Base of the account and pay server requests. All of them post to getServerUrl(); the action
 * name is the request tag and the params JSON the body.
 */
public abstract class ServerRequest extends BaseRequest {

	protected RequestParams requestParams;

	protected ServerRequest(RequestParams params) {
		super(params);
		this.requestParams = params;
	}

	public abstract String getActionName();

	protected abstract String getDescription();

	protected abstract String getParamsJson();

	protected abstract URL getServerUrl() throws MalformedURLException;

	@Override
	protected String getRequestTag() {
		return getActionName();
	}

	@Override
	protected String getRawBody() {
		return getParamsJson();
	}

	@Override
	protected String getLogTag() {
		return getRequestName();
	}

	@Override
	protected String getUrl() {
		// A malformed server URL is logged under the log tag and returned as null instead of being
		// thrown, so getUrl never throws MalformedURLException.
		try {
			return getServerUrl().toString();
		} catch (MalformedURLException e) {
			AppLogger.logDebugWithThrowable(getLogTag(), "getUrl()", e);
			return null;
		}
	}
}
