package com.garsarix.paysdk.account;

import com.garsarix.paysdk.g.request.BaseRequest;
import com.garsarix.paysdk.g.request.RequestParams;
import com.garsarix.paysdk.util.AppLogger;

import java.net.MalformedURLException;

/**
 * Base of the account server requests. All of them post to ServerUrls.getFromClientUrl(); the
 * wire method (getPath) goes in the body and the action name is the request tag.
 */
abstract class BaseAccountRequest extends BaseRequest {

	protected RequestParams requestParams;

	BaseAccountRequest(RequestParams params) {
		super(params);
		this.requestParams = params;
	}

	public abstract String getActionName();

	protected abstract String getPath();

	protected abstract String getDescription();

	protected abstract String getParamsJson();

	@Override
	protected String getMethodName() {
		return getPath();
	}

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
			return ServerUrls.getFromClientUrl().toString();
		} catch (MalformedURLException e) {
			AppLogger.logDebugWithThrowable(getLogTag(), "getUrl()", e);
			return null;
		}
	}
}
