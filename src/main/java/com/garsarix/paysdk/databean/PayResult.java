/*
 * Reads the raw Alipay result string: splits it on ';' and sends each part to a field by its
 * prefix.
 */
package com.garsarix.paysdk.databean;

import android.text.TextUtils;

/**
 * Alipay pay result: "resultStatus={..};memo={..};result={..}". resultCode 9000 means paid. The
 * blocks are read as AlipayResult reads them.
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
        // The order of tests matters: "resultStatus" also starts with "result", so resultStatus
        // must be tested before result or its value would land in result.
        for (String param : rawResult.split(";")) {
            if (param.startsWith("resultStatus")) {
                // parseInt throws NumberFormatException on a non-numeric status; parts parsed
                // earlier stay set.
                resultCode = Integer.parseInt(AlipayResult.extractBlock(param, "resultStatus"));
            } else if (param.startsWith("memo")) {
                resultMemo = AlipayResult.extractBlock(param, "memo");
            } else if (param.startsWith("result")) {
                result = AlipayResult.extractBlock(param, "result");
            }
        }
    }

    public String getResult() {
        return result;
    }
}
