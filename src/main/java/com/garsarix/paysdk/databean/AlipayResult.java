/*
 * Parses the raw text of an Alipay call into status, memo and result blocks, then splits the
 * result block into open id, auth code and result code. All parsing happens in the constructor:
 * extractBlock cuts out a key={...} body and parseAttribute takes a quoted value.
 */
package com.garsarix.paysdk.databean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayResult {
    private String resultStatus;
    private String memo;
    private String result;

    private String alipayOpenId;
    private String authCode;
    private String resultCode;


    public AlipayResult(String rawResult) {
        if (!TextUtils.isEmpty(rawResult)) {
            // Segments are split on ';' and each key={value} block is examined alone; a null or
            // empty raw text leaves every field null.
            String[] resultParams = rawResult.split(";");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    resultStatus = extractBlock(resultParam, "resultStatus");
                }

                if (resultParam.startsWith("result")) {
                    result = extractBlock(resultParam, "result");
                }

                if (resultParam.startsWith("memo")) {
                    memo = extractBlock(resultParam, "memo");
                }
            }

            String[] authParams = result.split("&");
            for (String authParam : authParams) {
                if (authParam.startsWith("alipay_open_id")) {
                    alipayOpenId = parseAttribute(authParam);
                }

                if (authParam.startsWith("auth_code")) {
                    authCode = parseAttribute(authParam);
                }

                if (authParam.startsWith("result_code")) {
                    resultCode = parseAttribute(authParam);
                }
            }
        }
    }

    private String parseAttribute(String authParam) {
        // Example: auth_code="abc" splits into auth_code and abc", and cutting at the last quote
        // yields abc.
        String[] keyValue = authParam.split("=\"");
        String value = keyValue[1];
        return value.substring(0, value.lastIndexOf("\""));
    }

    static String extractBlock(String resultStatus, String k) {
        // Example: memo={ok} with k memo gives start 0 and end 8, so the substring from 6 to 8 is
        // ok.
        String parse = k + "={";
        int start = resultStatus.indexOf(parse);
        int end = resultStatus.lastIndexOf("}");
        return resultStatus.substring(start + parse.length(), end);
    }


    /**
     * Writes just the three outer blocks; the parsed open id, auth code and result code are not
     * included.
     */
    public String toJson() {
        JSONObject object = new JSONObject();
        try {
            object.put("resultStatus", resultStatus);
            object.put("memo", memo);
            object.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }
}
