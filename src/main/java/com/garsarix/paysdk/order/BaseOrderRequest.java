package com.garsarix.paysdk.order;

import com.garsarix.paysdk.g.request.BaseRequest;
import com.garsarix.paysdk.g.request.RequestParams;
import com.garsarix.paysdk.util.AppLogger;

import java.net.MalformedURLException;

/**
 * Base of the pay server requests. All of them post to PayUrls.getFromClientUrl(); the wire
 * method (getMethodName) goes in the body and the action name is the request tag.
 */
abstract class BaseOrderRequest extends BaseRequest {

	protected RequestParams requestParams;

	BaseOrderRequest(RequestParams params) {
		super(params);
		this.requestParams = params;
	}

	public abstract String getActionName();

	protected abstract String getDescription();

	protected abstract String getParamsJson();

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
		try {
			return PayUrls.getFromClientUrl().toString();
		} catch (MalformedURLException e) {
			AppLogger.logDebugWithThrowable(getLogTag(), "getUrl()", e);
			return null;
		}
	}
}
