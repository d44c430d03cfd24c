/*
 * Turns the server's JSON envelope into a ResponseResult holding the return code, a message to
 * show, and the "result" object.
 */
package com.garsarix.paysdk.util;

import android.content.Context;

import com.garsarix.paysdk.R;
import com.garsarix.paysdk.databean.ResponseResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ResultParser {
    public static ResponseResult parseResult(Context context, String jsonString) throws JSONException {
        ResponseResult responseResult = new ResponseResult();
        // return_code, result and error_message must all be present, since the get methods throw
        // JSONException otherwise; result must also be an object.
        JSONObject jsonObject = new JSONObject(jsonString);
        int returnCode = jsonObject.getInt("return_code");
        JSONObject result = jsonObject.getJSONObject("result");
        String errorMessage = jsonObject.getString("error_message");
        LogUtil2.debugWithCaller("returnCode = " + returnCode + "\nerrorMessage =  " + errorMessage + "\njsonObject = " + result);
        String message = null;
        // 1000 leaves the message null while unknown codes get "", so callers can tell them apart.
        // 1001 and 1003 pass the server's text through, and the other listed codes use local
        // strings.
        switch (returnCode) {
            case 1000:
                message = null;
                break;
            case 1002:
                message = context.getString(R.string.server_error);
                break;
            case 1001:
            case 1003:
                message = errorMessage;
                break;
            case 1005:
                message = context.getString(R.string.tourist_upgraded);
                break;
            case 1004:
                message = context.getString(R.string.voucher_outdate);
                break;
            default:
                message = "";
                break;
        }
        responseResult.setCode(returnCode);
        responseResult.setMessage(message);
        responseResult.setData(result);
        return responseResult;
    }
}
