/*
 * Holds the WeChat payment parameters returned by the server: prepay id, app id, partner id,
 * nonce, timestamp, package value and signature. fromJson reads them by their lowercase wire keys,
 * toJson writes the same seven keys back, and the Parcel constructor and writeToParcel copy them
 * in a fixed order.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class WeiXinPayInfo extends JsonBean implements Parcelable {

    private String prepayId;
    private String appId;
    private String partnerId;
    private String nonceStr;
    private long timestamp;
    /**
     * Holds the value of the package key, which cannot be a Java field name because package is a
     * reserved word.
     */
    private String packageName;
    private String sign;

    private WeiXinPayInfo() {
    }

    protected WeiXinPayInfo(Parcel in) {
        // Read order must match writeToParcel: four strings, the long timestamp, then two strings;
        // moving timestamp would misalign the rest.
        prepayId = in.readString();
        appId = in.readString();
        partnerId = in.readString();
        nonceStr = in.readString();
        timestamp = in.readLong();
        packageName = in.readString();
        sign = in.readString();
    }

    public static WeiXinPayInfo fromJson(JSONObject jsonObject) throws JSONException {
        // A null object gives null; any absent key throws JSONException before an object is
        // returned.
        WeiXinPayInfo weiXinPayInfo = null;
        if (jsonObject != null) {
            weiXinPayInfo = new WeiXinPayInfo();
            weiXinPayInfo.prepayId = jsonObject.getString("prepayid");
            weiXinPayInfo.appId = jsonObject.getString("appid");
            weiXinPayInfo.partnerId = jsonObject.getString("partnerid");
            weiXinPayInfo.nonceStr = jsonObject.getString("noncestr");
            // getLong also converts a numeric string, so "123" is accepted as well as 123.
            weiXinPayInfo.timestamp = jsonObject.getLong("timestamp");
            weiXinPayInfo.packageName = jsonObject.getString("package");
            weiXinPayInfo.sign = jsonObject.getString("sign");
        }
        return weiXinPayInfo;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getAppId() {
        return appId;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // Key order differs from fromJson, with appid last, but every key fromJson reads is
        // written, so the output parses back.
        jsonObject.put("prepayid", prepayId);
        jsonObject.put("partnerid", partnerId);
        jsonObject.put("noncestr", nonceStr);
        jsonObject.put("package", packageName);
        jsonObject.put("timestamp", timestamp);
        jsonObject.put("sign", sign);
        jsonObject.put("appid", appId);
        return jsonObject;
    }

    public String getPartnerId() {
        return partnerId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSign() {
        return sign;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(prepayId);
        dest.writeString(appId);
        dest.writeString(partnerId);
        dest.writeString(nonceStr);
        dest.writeLong(timestamp);
        dest.writeString(packageName);
        dest.writeString(sign);
    }

    public static final Creator CREATOR = new WeiXinPayInfoCreator();

}
