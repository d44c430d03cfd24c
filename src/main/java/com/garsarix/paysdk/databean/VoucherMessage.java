/*
 * Voucher message with an int id, title, type, amount, app name and count, and begin and end
 * times, built by fromJson from a server object and carried across processes as a Parcel. Its JSON
 * uses the app_num key for the count, and JsonBean's toString renders that JSON.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Declared final, so no subclass can change its parcel layout.
 */
public final class VoucherMessage extends JsonBean implements Parcelable {

    private int id;
    private String title;
    private int type;
    private double amount;
    private String appName;
    private int appNum;
    private String beginTime;
    private String endTime;

    private VoucherMessage() {
    }

    protected VoucherMessage(Parcel in) {
        // Read order must match writeToParcel: int, string, int, double, int, then three strings,
        // with appNum before appName in both.
        id = in.readInt();
        title = in.readString();
        type = in.readInt();
        amount = in.readDouble();
        appNum = in.readInt();
        appName = in.readString();
        beginTime = in.readString();
        endTime = in.readString();
    }

    public static VoucherMessage fromJson(JSONObject jsonObject) throws JSONException {
        VoucherMessage voucherMessage = null;
        // Null input yields null; a missing key or a value getInt or getDouble cannot convert
        // throws JSONException, so the caller gets no half-built message.
        if (jsonObject != null) {
            voucherMessage = new VoucherMessage();
            // id is numeric here, unlike VoucherInfo's string id; a non-numeric id such as "a1"
            // makes getInt throw.
            voucherMessage.id = jsonObject.getInt("id");
            voucherMessage.title = jsonObject.getString("title");
            voucherMessage.type = jsonObject.getInt("type");
            voucherMessage.amount = jsonObject.getDouble("amount");
            voucherMessage.appName = jsonObject.getString("app_name");
            // The count uses key app_num, whereas VoucherInfo reads app_count, so neither bean can
            // parse the other's JSON.
            voucherMessage.appNum = jsonObject.getInt("app_num");
            voucherMessage.beginTime = jsonObject.getString("begin_time");
            voucherMessage.endTime = jsonObject.getString("end_time");
        }
        return voucherMessage;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Writes the same keys fromJson reads, so toJson output can be parsed back into an equal
     * message.
     */
    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id", id);
        jsonObject.put("title", title);
        jsonObject.put("type", type);
        jsonObject.put("amount", amount);
        jsonObject.put("app_num", appNum);
        jsonObject.put("app_name", appName);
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

    public String getAppName() {
        return appName;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeDouble(amount);
        dest.writeInt(appNum);
        dest.writeString(appName);
        dest.writeString(beginTime);
        dest.writeString(endTime);
    }

    public static final Creator CREATOR = new VoucherMessageCreator();

}
