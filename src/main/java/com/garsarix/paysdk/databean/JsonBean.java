package com.garsarix.paysdk.databean;

import android.util.Log;

import com.garsarix.paysdk.util.DebugConfig;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonBean {
    public abstract JSONObject toJson2() throws JSONException;

    /**
     * @return the JSON text of toJson2(), or a marker text when it fails
     */
    @Override
    public String toString() {
        String str = "";
        try {
            JSONObject jsonObject = toJson2();
            str = (jsonObject != null ? jsonObject.toString() : "Not override toJson()");
        } catch (JSONException e) {
            e.printStackTrace();
            if(DebugConfig.isDebug()){
                Log.e("Bean", getClass().getSimpleName() + " toString()", e);
            }
            str = "JSONException";
        }
        return str;
    }

}
