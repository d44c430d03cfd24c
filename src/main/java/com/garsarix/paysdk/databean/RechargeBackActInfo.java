/*
 * Holds one rebate activity: text fields, a banner and an optional list of ActPrice entries parsed
 * from act_price_list. The list is built from JSON through ActPrice.fromJson and written back
 * through ActPrice.toJson. It is parcelled with writeTypedList and read back with
 * ActPrice.CREATOR, and RebateInfo creates and parcels this object as its activity.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动信息项目, 从json中构建
 *
 */
public class RechargeBackActInfo extends JsonBean implements Parcelable{
	
	private String title;
	
	private String description;
	
	private String vipMessage;
	
	private String banner;
	
	private List actPriceList = null;
	
	public static final Parcelable.Creator CREATOR = new RechargeBackActInfoCreator();
	
	private RechargeBackActInfo() {
		
	}
	
	/**
	 * The read order must mirror writeToParcel: four strings, then the typed list.
	 */
	protected RechargeBackActInfo(Parcel in) {
		this.title = in.readString();
		this.description = in.readString();
		this.vipMessage = in.readString();
		this.banner = in.readString();
		this.actPriceList = in.createTypedArrayList(ActPrice.CREATOR);
	}

	static public RechargeBackActInfo fromJson(JSONObject data) throws JSONException{
		RechargeBackActInfo act = null;
		// Null input gives null, which RebateInfo stores as its activity when the key is absent.
		if(data != null) {
			act = new RechargeBackActInfo();
			act.title = data.getString("title");
			act.description = data.getString("description");
			act.vipMessage = data.getString("vip_message");
			act.banner = data.getString("banner");
			JSONArray actArray = data.optJSONArray("act_price_list");
			// An absent, non-array or empty act_price_list leaves actPriceList null. Three entries
			// give a list of three ActPrice objects in array order.
			if (actArray != null) {
				int actPriceNum = actArray.length();
				
				if (actPriceNum > 0) {
					act.actPriceList = new ArrayList(actPriceNum);
					
					for(int i = 0;i < actPriceNum;i++) {
						JSONObject object = actArray.getJSONObject(i);
						ActPrice info = ActPrice.fromJson(object);
						act.actPriceList.add(info);
					}
				}
			}
		}
		return act;
	}
	
	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		json.put("title", title);
		
		json.put("description", description);
		
		json.put("vip_message", vipMessage);
		
		json.put("banner", banner);
		
		JSONArray array = new JSONArray();
		
		if (actPriceList != null) {
			
			Iterator i = actPriceList.iterator();
			while (i.hasNext()) {
				ActPrice actPrice = (ActPrice) i.next();
				array.put(actPrice.toJson());
			}
			json.put("act_price_list", array);
		} else {
			// optJSONArray does not read the string "[]" back as an array, so a null list stays
			// null through toJson followed by fromJson.
			json.put("act_price_list", "[]");
		}
		
		return json;
	}

	public String getVipMessage() {
		return vipMessage;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Returns a new list so callers cannot change this object's list; the ActPrice items inside
	 * are shared.
	 */
	public List getActPriceList() {
		return actPriceList == null ? null : new ArrayList(actPriceList);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.title);
		dest.writeString(this.description);
		dest.writeString(this.vipMessage);
		dest.writeString(this.banner);
		dest.writeTypedList(this.actPriceList);
	}

}
