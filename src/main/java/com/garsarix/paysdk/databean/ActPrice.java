/*
 * Holds a recharge amount and the amount given back for it. It converts them to and from JSON
 * under the keys recharge_money and back_money, and to and from an Android Parcel, with both paths
 * using the same two fields in the same order.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class ActPrice extends JsonBean implements Parcelable {

    /**
     * 充值金额
     */
    private double rechargeMoney;
    /**
     * 返还金额
     */
    private double backMoney;

    public ActPrice() {

    }

    /**
     * Reads rechargeMoney before backMoney, the order writeToParcel writes them; a Parcel carries
     * no field names, so the two orders must change together.
     */
    protected ActPrice(Parcel in) {
        rechargeMoney = in.readDouble();
        backMoney = in.readDouble();
    }

    /**
     * getDouble throws JSONException when either key is missing or cannot be read as a number, so
     * a half-filled object is never returned.
     */
    public static ActPrice fromJson(JSONObject jsonObj) throws JSONException {
        ActPrice obj = new ActPrice();
        obj.rechargeMoney = jsonObj.getDouble("recharge_money");
        obj.backMoney = jsonObj.getDouble("back_money");
        return obj;
    }


    public double getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(double rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public double getBackMoney() {
        return backMoney;
    }

    public void setBackMoney(double backMoney) {
        this.backMoney = backMoney;
    }

    @Override
    public JSONObject toJson() throws JSONException {
        JSONObject obj = new JSONObject();
        obj.put("recharge_money", rechargeMoney);
        obj.put("back_money", backMoney);
        return obj;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(rechargeMoney);
        dest.writeDouble(backMoney);
    }

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new ActPriceCreator();


}
