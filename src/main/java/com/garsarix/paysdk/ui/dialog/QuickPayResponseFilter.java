/*
 * Filter in QuickPayDialog's chain that reads return_code from each raw reply. Code 1003 starts
 * the account-replaced logout flow. Codes 1001, 1002 and 1004 forward the server's error_message
 * as error 4004, 1011 sends a fixed error 40007, and 1010 sends 4006. The result is true for 1001
 * to 1004 and 1011; it is false for 1010, any other code, or JSON that cannot be parsed.
 */
package com.garsarix.paysdk.ui.dialog;

import com.garsarix.paysdk.g.request.ResponseFilter;
import com.garsarix.paysdk.util.AppLogger;
import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：快速支付请求结果过滤器
 */

class QuickPayResponseFilter implements ResponseFilter {

    final QuickPayDialog quickPayDialog;

    QuickPayResponseFilter(QuickPayDialog quickPayDialog) {
        this.quickPayDialog = quickPayDialog;
    }

    @Override
    public boolean doFilter(Object content) {
        // The chain must pass a String, or this cast throws ClassCastException.
        return handleResponse((String) content);
    }

    /**
     * Description： 处理来自服务器端的响应
     *
     * @param response 服务端响应内容JSON格式字符串
     * @return 分析结果
     */
    public boolean handleResponse(String response) {

        try {
            JSONObject jsonObject = new JSONObject(response);
            // A missing return_code throws JSONException and ends in the catch with false.
            // Likewise, {"return_code":1001} without error_message throws before any error is
            // sent.
            int returnCode = jsonObject.getInt("return_code");
            if (returnCode == 1003) {
                if (DebugConfig.isDebug()) {
                    AppLogger.logDebug("QuickPayDialog", " currentThread = " + Thread.currentThread().getName());
                }
                quickPayDialog.onAccountReplaced();
                return true;
            } else if (returnCode == 1001) {
                quickPayDialog.sendErrorToHandler(4004, jsonObject.getString("error_message"));
                return true;
            } else if (returnCode == 1002) {
                quickPayDialog.sendErrorToHandler(4004, jsonObject.getString("error_message"));
                return true;
            } else if (returnCode == 1004) {
                quickPayDialog.sendErrorToHandler(4004, jsonObject.getString("error_message"));
                return true;
            } else if (returnCode == 1011) {
                quickPayDialog.sendErrorToHandler(40007, "未开通支付包免密功能!");
                return true;
            } else if (returnCode == 1010) {
                quickPayDialog.sendErrorToHandler(4006, jsonObject.getString("error_message"));
                // Unlike the other error codes, 1010 reports its error yet returns false.
                return false;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            AppLogger.logDebugWithThrowable("QuickPayDialog", "kickout-doFilter", e);
        }
        return false;
    }
}
