/*
 * Holds an order check's result code and optional user figures, parcelled as an int then the
 * nested object. toJson copies each key of the nested VerifyOrderUsrInfo into the top-level object
 * beside verify_result.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifyOrderResultData extends JsonBean implements Parcelable {

    private int verifyResult;
    private VerifyOrderUsrInfo usrInfo;

    private VerifyOrderResultData() {
    }

    protected VerifyOrderResultData(Parcel in) {
        verifyResult = in.readInt();
        // The nested class's loader lets the platform find its CREATOR when unparceling.
        usrInfo = in.readParcelable(VerifyOrderUsrInfo.class.getClassLoader());
    }


    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("verify_result", verifyResult);
        if (usrInfo != null) {
            JSONObject userInfoJson = usrInfo.toJson();
            Iterator<String> keyIt = userInfoJson.keys();
            while (keyIt.hasNext()) {
                String key = keyIt.next();
                // Keys are merged rather than nested; a nested key equal to verify_result would
                // overwrite it.
                jsonObject.put(key, userInfoJson.get(key));
            }
        }
        return jsonObject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(verifyResult);
        dest.writeParcelable(usrInfo, flags);
    }

    public static final Creator CREATOR = new VerifyOrderResultDataCreator();

}
