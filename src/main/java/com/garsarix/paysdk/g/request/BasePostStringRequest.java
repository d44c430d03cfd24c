/*
 * Turns a request subclass into a Volley StringRequest. The subclass's raw body is encrypted into
 * requestBody, which PostStringVolleyRequest later hands to encodeBody when Volley asks for the
 * body.
 */
package com.garsarix.paysdk.g.request;

import com.garsarix.paysdk.crypto.CodecUtils;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;

abstract class BasePostStringRequest extends BaseVolleyPostRequest {

    String requestBody = "";

    protected abstract String getRawBody();

    public StringRequest buildRequest() {
        if (DebugConfig.isDebug()) {
            AppLogger.logDebug("PostStringRequest", getRequestName() + "请求:" + getRawBody());
        }
        try {
            // If encryption throws, requestBody keeps its earlier value, which is the empty string
            // on a first build.
            requestBody = CodecUtils.encryptUrl(getRawBody());
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringRequest request = null;
        try {
            request = new PostStringVolleyRequest(this, getMethod(),
                    getUrl(), responseListener, errorListener);
            if (getRequestTag() != null && !"".equals(getRequestTag())) {
                request.setTag(getRequestTag());
            }
        } catch (Throwable e1) {
            AppLogger.logDebugWithThrowable("PostStringRequest", "request json error", e1);

        }

        // Sets a 20-second timeout with zero retries, so Volley does not resend a failed POST.
        request.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        return request;
    }
}
