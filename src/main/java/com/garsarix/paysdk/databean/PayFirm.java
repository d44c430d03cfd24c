/*
 * Describes one payment provider option read from JSON, with a discount that callers set
 * afterwards; the object can be turned back into JSON and parcelled.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *  充值对应的厂商数据
 */
public class PayFirm extends JsonBean implements Parcelable{
	private int id;

	private String desc;

	private String name;

	private int limit;

	private int display;
	
	/**
	 * Set only through setDiscount: fromJson, toJson and the parcel methods leave it out, so a
	 * freshly parsed or unparcelled instance holds 0.0.
	 */
	private double discount;

	public static final Parcelable.Creator CREATOR = new PayFirmCreator();
	
	private PayFirm() {
	};
	
	/**
	 * Reads in writeToParcel's order, with name before desc, which differs from the JSON field
	 * order; the two parcel methods must change together.
	 */
	PayFirm(Parcel in) {
		this.id = in.readInt();
		this.name = in.readString();
		this.desc = in.readString();
		this.limit = in.readInt();
		this.display = in.readInt();
	}

	/**
	 * Parses the string first, so malformed text throws JSONException from the JSONObject
	 * constructor before any field is read.
	 */
	static public PayFirm fromJson(String jsonString) throws JSONException{
		return fromJson(new JSONObject(jsonString));
	}
	
	static public PayFirm fromJson(JSONObject json) throws JSONException{
		PayFirm info = new PayFirm();
		info.id = json.getInt("id");

		info.desc = json.getString("desc");

		info.name = json.getString("name");

		info.limit = json.getInt("limit");

		info.display = json.getInt("display");
		return info;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}
	
	public int getId() {
		return id;
	}
	
	public String getName() {
		return name;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		json.put("id", id);
		
		json.put("name", name);
		
		json.put("desc", desc);

		json.put("limit", limit);
	
		json.put("display", display);
		
		return json;
	}

	public int getLimit() {
		return limit;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getDisplay() {
		return display;
	}

	public double getDiscount() {
		return discount;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(name);
		dest.writeString(desc);
		dest.writeInt(limit);
		dest.writeInt(display);
	}

}
