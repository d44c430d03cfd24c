/*
 * Base for beans that render themselves as JSON: subclasses build a JSONObject in toJson, and the
 * shared toString turns it into text.
 */
package com.garsarix.paysdk.databean;

import android.util.Log;

import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonBean {
    public abstract JSONObject toJson() throws JSONException;

    /**
     * @return the JSON text of toJson(), or a marker text when it fails
     */
    @Override
    public String toString() {
        String str = "";
        try {
            JSONObject jsonObject = toJson();
            // A subclass whose toJson returns null gets a fixed marker text instead of a
            // NullPointerException.
            str = (jsonObject != null ? jsonObject.toString() : "Not override toJson()");
        } catch (JSONException e) {
            e.printStackTrace();
            // The Log call under the Bean tag happens only in debug mode.
            if(DebugConfig.isDebug()){
                Log.e("Bean", getClass().getSimpleName() + " toString()", e);
            }
            str = "JSONException";
        }
        return str;
    }

}
