package com.garsarix.paysdk.databean;

import android.text.TextUtils;

/**
 * Alipay pay result: "resultStatus={..};memo={..};result={..}". resultCode 9000 means paid.
 */
public class PayResult {
    private final String rawResult;
    public int resultCode;
    public String resultMemo;
    private String result;

    public PayResult(String rawResult) {
        this.rawResult = rawResult;
    }

    /**
     * Null or empty input leaves resultCode 0 and the texts null.
     */
    public void parseResult() {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        for (String param : rawResult.split(";")) {
            if (param.startsWith("resultStatus")) {
                resultCode = Integer.parseInt(extractBlock(param, "resultStatus"));
            } else if (param.startsWith("memo")) {
                resultMemo = extractBlock(param, "memo");
            } else if (param.startsWith("result")) {
                result = extractBlock(param, "result");
            }
        }
    }

    private String extractBlock(String param, String k) {
        String parse = k + "={";
        return param.substring(param.indexOf(parse) + parse.length(), param.lastIndexOf("}"));
    }

    public String getResult() {
        return result;
    }
}
