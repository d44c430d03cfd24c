/*
 * Carries an id, a money amount, a VIP level and two further VIP money figures, copying them to
 * and from a Parcel and into JSON with snake_case keys. VerifyOrderResultData nests it in its own
 * parcel and flattens these JSON keys into its object.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds account and VIP figures for an order check. It has no JSON parser, only toJson.
 */
public class VerifyOrderUsrInfo extends JsonBean implements Parcelable {

    private String cpidOrId;
    private double money;
    private int vipLevel;
    private double vipUpNeedMoney;
    private double nextVipLevelMoney;

    private VerifyOrderUsrInfo() {
    }

    /**
     * Read order must match writeToParcel exactly: string, double, int, double, double; a mismatch
     * shifts every later field.
     */
    protected VerifyOrderUsrInfo(Parcel in) {
        cpidOrId = in.readString();
        money = in.readDouble();
        vipLevel = in.readInt();
        vipUpNeedMoney = in.readDouble();
        nextVipLevelMoney = in.readDouble();
    }


    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        // These five keys end up at the top level of the VerifyOrderResultData JSON.
        jsonObject.put("cpid_or_id", cpidOrId);
        jsonObject.put("money", money);
        jsonObject.put("vip_level", vipLevel);
        jsonObject.put("vip_up_need_money", vipUpNeedMoney);
        jsonObject.put("next_vip_level_money", nextVipLevelMoney);
        return jsonObject;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cpidOrId);
        dest.writeDouble(money);
        dest.writeInt(vipLevel);
        dest.writeDouble(vipUpNeedMoney);
        dest.writeDouble(nextVipLevelMoney);
    }

    public static final Creator CREATOR = new VerifyOrderUsrInfoCreator();

}
