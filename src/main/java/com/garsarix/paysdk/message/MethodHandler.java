/*
 * Contract for one pushed method: the handler receives the message JSON and may throw
 * JSONException on malformed data.
 */
package com.garsarix.paysdk.message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles one protocol method pushed by the cloud host (biz_type 1).
 */
interface MethodHandler
{
    void handle(JSONObject json) throws JSONException;
}
