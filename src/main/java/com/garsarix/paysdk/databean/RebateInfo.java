/*
 * Combines a default price with an optional card and an optional activity, and each nested part is
 * parsed, serialised and parcelled by its own class. A missing card or activity becomes a null
 * field, and toJson writes placeholder text in its place.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 返充活动信息
 * 包括 优惠卡信息 RechargeBackCardInfo  和 活动实体信息 RechargeBackActInfo
 */
public class RebateInfo extends JsonBean implements Parcelable{

	private String defaultPrice;
	
	private RechargeBackCardInfo card = null;
	
	private RechargeBackActInfo activity = null;

	public static final Parcelable.Creator CREATOR = new RebateInfoCreator();
	
	private RebateInfo() {
	}
	
	protected RebateInfo(Parcel in) {
		this.defaultPrice = in.readString();
		// Each nested object is read with its own class's loader, in the same order
		// writeParcelable stored them.
		this.card = in.readParcelable(RechargeBackCardInfo.class.getClassLoader());
		this.activity = in.readParcelable(RechargeBackActInfo.class.getClassLoader());
	}

	static public RebateInfo fromJson(JSONObject data) throws JSONException{
		RebateInfo rebate = new RebateInfo();
		// Only default_price is required. optJSONObject gives null for an absent card or activity,
		// and those classes' fromJson methods turn null into a null field.
		rebate.defaultPrice = data.getString("default_price");
		
		rebate.card = RechargeBackCardInfo.fromJson(data.optJSONObject("card"));
		rebate.activity = RechargeBackActInfo.fromJson(data.optJSONObject("activity"));
		
		return rebate;
	}

	public String getDefaultPrice() {
		return defaultPrice;
	}

	public RechargeBackCardInfo getCard() {
		return card;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		json.put("default_price", defaultPrice);
		
		if (card != null) {
			json.put("card", card.toJson());
		} else {
			// Writes the string "{}". optJSONObject does not treat this as an object, so reparsing
			// yields a null card again.
			json.put("card", "{}");
		}
		
		if (activity != null) {
			json.put("activity",activity.toJson());
		} else {
			json.put("activity", "{}");
		}
		
		return json;
	}

	public RechargeBackActInfo getActivity() {
		return activity;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.defaultPrice);
		dest.writeParcelable(this.card, flags);
		dest.writeParcelable(this.activity, flags);
	}

}
