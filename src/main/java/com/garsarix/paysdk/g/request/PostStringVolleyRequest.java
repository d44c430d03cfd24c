/*
 * A Volley StringRequest whose body comes from its owning BasePostStringRequest and whose response
 * is decoded as UTF-8 text.
 */
package com.garsarix.paysdk.g.request;

import com.garsarix.paysdk.util.AppLogger;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

 class PostStringVolleyRequest extends StringRequest {

    final BasePostStringRequest owner;
    PostStringVolleyRequest(BasePostStringRequest owner, int method, String url, Listener listener, ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.owner = owner;
    }

    @Override
    protected Response parseNetworkResponse(NetworkResponse response) {
        Response jsonObjResponse = null;
        try {
            // UTF-8 is used regardless of any charset in the response headers, while the cache
            // headers still come from the response.
            String jsonString = new String(response.data,"UTF-8");
            jsonObjResponse = Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            AppLogger.logDebugWithThrowable("PostStringRequest", "ParseError", e);
            jsonObjResponse = Response.error(new ParseError(e));
        } catch (Exception e) {
            AppLogger.logDebugWithThrowable("PostStringRequest", "ParseError", e);
            jsonObjResponse = Response.error(new ParseError(e));
        }
        return jsonObjResponse;
    }

    @Override
    public byte[] getBody() {
        // The body is encoded when Volley asks for it, so the sign and prefix fields reflect the
        // owner's state at send time. requestBody must already be set by buildRequest.
        return owner.encodeBody(owner.requestBody);

    }

}
