/*
 * Base for SDK server calls. The constructor serialises RequestParams into the JSON that getSign
 * signs. onResponse and onErrorResponse turn an outcome into calls on the optional FilterChain and
 * TextCallback. A success string is first offered to the chain, and the callback gets onSuccess
 * only if no filter claims it. An error is reduced to a status code and message for onFailure.
 */
package com.garsarix.paysdk.g.request;

import android.support.annotation.NonNull;
import android.util.Log;

import com.garsarix.paysdk.crypto.CodecUtils;
import com.garsarix.paysdk.network.client.TextCallback;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.garsarix.paysdk.util.LogUtil2;
import com.android.volley.VolleyError;

import org.json.JSONException;

public abstract class BaseRequest extends BasePostStringRequest {

    protected RequestParams params;
    protected FilterChain filterChain;
    protected TextCallback callback;

    /**
     * Parameters are serialised once here. If building fails, jsonParams stays null and getSign
     * then returns an empty string.
     */
    public BaseRequest(@NonNull  RequestParams params) {
        // The check is needed despite @NonNull, which is only an annotation and does not stop a
        // null argument at run time.
        if (params == null) {
            throw new IllegalArgumentException("The params is NULL");
        }
        this.params = params;
        try {
            this.jsonParams = buildParams(this.params);
        } catch (JSONException e) {
            e.printStackTrace();
            AppLogger.logDebugWithThrowable(getLogTag(),"create paramJson",e);
        }
    }

    protected abstract String getLogTag();


    @Override
    protected void onErrorResponse(VolleyError error) {
        if (DebugConfig.isDebug()) {
            error.printStackTrace();
            if (error.networkResponse != null) {
                Log.i(getLogTag(), "error-code=\n" + error.networkResponse.statusCode);
                Log.i(getLogTag(), "error-data=\n" + error.networkResponse.data.toString());
            }else {
                Log.i(getLogTag( ), "error.networkResponse = null");
            }
            Log.i(getLogTag(), "error-message=\n" + error.getMessage());
        }

        if (callback != null) {
            // The value -1 marks a failure with no HTTP response, such as a timeout or no
            // connection, and gets a fixed retry message. A real status code is passed along with
            // Volley's own message.
            int code = -1;
            if (error.networkResponse != null) {
                code = error.networkResponse.statusCode;
            }
            if (code == -1) {
                callback.onFailure(code, "网络访问不成功，请重试！");
            } else {
                callback.onFailure(code, error.getMessage());
            }
        }
    }

    public void setFilterChain(FilterChain filterChain) {
        this.filterChain = filterChain;
    }

    public void setCallback(TextCallback callback) {
        this.callback = callback;
    }

    @Override
    protected  void onResponse(Object response) {
        // The cast relies on PostStringVolleyRequest delivering the body as a String.
        onResponseSuccess((String) response);
    }

	protected void onResponseSuccess(String  response) {
        LogUtil2.logDebug("responseSuccess()");
        LogUtil2.logDebug("response-json::" + response);
        LogUtil2.logDebug("mFilterChain::" + filterChain);
        // A filter that returns true consumes the response, and the callback is then skipped. With
        // no chain, every response goes to the callback.
        if (filterChain != null && filterChain.applyFilters(response)) {
            if (DebugConfig.isDebug()) {
                Log.i(getLogTag(), "filter::json" + response);
            }
        } else {
            if (callback != null)
                callback.onSuccess(response);
        }
    }

    @Override
    public String getSign() {
        String result = "";
        try {
        	// The sign covers the device and app JSON built in the constructor, not the encrypted
        	// body. Any exception yields an empty sign.
        	result = CodecUtils.signWithKey(jsonParams.toString());
        } catch (Exception e) {
            e.printStackTrace();
            AppLogger.logDebugWithThrowable(getLogTag(), "getSign()", e);
        }
        return result;
    }

}
