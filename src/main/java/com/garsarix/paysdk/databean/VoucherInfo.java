/*
 * Voucher record with a string id, title, type, amount, app name and count, and begin and end
 * times. fromJson fills it from a server JSON object, toJson writes the same eight keys back, and
 * the Parcel constructor and writeToParcel carry it between components; JsonBean's toString prints
 * it through toJson.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class VoucherInfo extends JsonBean implements Parcelable {

    private String id;
    private String title;
    private int type;
    private double amount;
    private String appName;
    private int appCount;
    private String beginTime;
    private String endTime;

    private VoucherInfo() {
    }

    /**
     * The parcel order puts appCount before appName, unlike the JSON key order. Keep it in step
     * with writeToParcel, not with toJson.
     */
    protected VoucherInfo(Parcel in) {
        id = in.readString();
        title = in.readString();
        type = in.readInt();
        amount = in.readDouble();
        appCount = in.readInt();
        appName = in.readString();
        beginTime = in.readString();
        endTime = in.readString();
    }

    public static VoucherInfo fromJson(JSONObject jsonObject) throws JSONException {
        // A null object returns null rather than an empty voucher; any missing or unconvertible
        // key throws JSONException, so no partly filled voucher is returned.
        VoucherInfo voucherInfo = null;
        if (jsonObject != null) {
            voucherInfo = new VoucherInfo();
            // id is read as a string here, while VoucherMessage reads its id as an int.
            voucherInfo.id = jsonObject.getString("id");
            voucherInfo.title = jsonObject.getString("title");
            // type and app_count are read as ints; a fractional JSON number such as 2.5 would be
            // cut to 2 by getInt.
            voucherInfo.type = jsonObject.getInt("type");
            voucherInfo.amount = jsonObject.getDouble("amount");
            voucherInfo.appCount = jsonObject.getInt("app_count");
            voucherInfo.appName = jsonObject.getString("app_name");
            voucherInfo.beginTime = jsonObject.getString("begin_time");
            voucherInfo.endTime = jsonObject.getString("end_time");
        }
        return voucherInfo;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("title", title);
        jsonObject.put("type", type);
        jsonObject.put("amount", amount);
        // Key order here differs from fromJson, but lookups go by key, so parsing is unaffected.
        jsonObject.put("app_name", appName);
        jsonObject.put("app_count", appCount);
        jsonObject.put("begin_time", beginTime);
        jsonObject.put("end_time", endTime);
        return jsonObject;
    }

    public double getAmount() {
        return amount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getAppCount() {
        return appCount;
    }

    public String getAppName() {
        return appName;
    }

    public String getEndTime() {
        return endTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeDouble(amount);
        dest.writeInt(appCount);
        dest.writeString(appName);
        dest.writeString(beginTime);
        dest.writeString(endTime);
    }

    public static final Creator CREATOR = new VoucherInfoCreator();

}
