/*
 * Encodes the form-style POST body shared by SDK requests and fixes the HTTP method to POST.
 * encodeBody pulls the method name, version, source index and sign from the RequestBase hooks, so
 * getSign runs each time the body is encoded.
 */
package com.garsarix.paysdk.g.request;

import com.garsarix.paysdk.util.AppLogger;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

abstract class BaseVolleyPostRequest extends RequestBase {

	/**
	 * Builds "method=M&param=P&version=V&request_source_index=R&sign=S&" in UTF-8, with a trailing
	 * '&'. Values are appended unescaped, so paramJson must already be URL-safe.
	 */
	public byte[] encodeBody(String paramJson) {
        byte[] bodyBytes = new byte[0];
        ByteArrayOutputStream bytesOutputStream = null;
        DataOutputStream outputStream = null;
        try {
            bytesOutputStream = new ByteArrayOutputStream();
            outputStream = new DataOutputStream(bytesOutputStream);
            // For example, method login, param abc, version 1.0, source index 2 and sign s encode
            // as method=login&param=abc&version=1.0&request_source_index=2&sign=s&.
            outputStream.write(("method=" + getMethodName() + "&").getBytes(
                    "utf-8"));
            outputStream.write(("param=" + paramJson + "&")
                    .getBytes("utf-8"));
            outputStream.write(("version=" + getVersion() + "&")
                    .getBytes("utf-8"));
            outputStream.write(("request_source_index="
                    + getRequestSourceIndex() + "&").getBytes("utf-8"));
            outputStream.write(("sign=" + getSign() + "&").getBytes("utf-8"));
            // Bytes are taken only after all five writes succeed. Any earlier throw leaves the
            // empty array as the result.
            bodyBytes = bytesOutputStream.toByteArray();
        } catch (Throwable e) {
            AppLogger.logDebugWithThrowable("BaseVolleyPostRequest",
                    "request add prefix data error", e);
        } finally {
            try {
                if (bytesOutputStream != null) {
                    // Both streams only wrap memory. An IOException while closing them is logged,
                    // and the bytes already built are still returned.
                    bytesOutputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                AppLogger.logDebugWithThrowable("BaseVolleyPostRequest",
                        "request add prefix data error", e);
            }
        }
        return bodyBytes;
    }

    @Override
    protected  int getMethod(){
        // POST
        return 1;
    }
}
