/*
 * Describes a rebate card with an id, a title, a description, a percentage, a count and an
 * optional ActPrice list. It handles data the same way RechargeBackActInfo does. Null JSON yields
 * null, an absent or empty list stays null, and toJson writes "[]" for a null list. The parcel
 * methods pair writeTypedList with ActPrice.CREATOR.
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
 * 返充优惠卡的详细信息
 *
 */
public class RechargeBackCardInfo extends JsonBean implements Parcelable{
	private int id;
	
	private String title;
	
	private String description;
	
	private int percentage;
	
	private int count;
	
	private List actPriceList;
	
	public static final Parcelable.Creator CREATOR = new RechargeBackCardInfoCreator();
	
	private RechargeBackCardInfo() {
		
	}
	
	/**
	 * Fields are read as int, string, string, int, int, then the typed list, which is the order
	 * writeToParcel uses; any change must be made in both methods.
	 */
	protected RechargeBackCardInfo(Parcel in) {
		this.id = in.readInt();
		this.title = in.readString();
		this.description = in.readString();
		this.percentage = in.readInt();
		this.count = in.readInt();
		this.actPriceList = in.createTypedArrayList(ActPrice.CREATOR);
	}

	static public RechargeBackCardInfo fromJson(JSONObject data) throws JSONException{
		RechargeBackCardInfo card = null;
		
		// RebateInfo passes in the result of optJSONObject, so an absent card arrives here as null
		// and produces a null card.
		if(data != null) {
			card = new RechargeBackCardInfo();
			card.id = data.getInt("id");
			card.title = data.getString("title");
			card.description = data.getString("description");
			card.percentage = data.getInt("percentage");
			card.count = data.getInt("count");
			JSONArray actArray = data.optJSONArray("act_price_list");
			if (actArray != null) {
				int actPriceNum = actArray.length();
				// An empty array skips allocation, so zero entries leave actPriceList null rather
				// than an empty list, and getActPriceList then returns null as well.
				if (actPriceNum > 0) {
					card.actPriceList = new ArrayList(actPriceNum);
					for(int i = 0;i < actPriceNum;i++) {
						JSONObject object = actArray.getJSONObject(i);
						ActPrice act = ActPrice.fromJson(object);
						card.actPriceList.add(act);
					}
				}
			}
		}
		
		return card;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}
	
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		json.put("id", id);
		
		json.put("title", title);

		json.put("count", count);
		
		json.put("description", description);
		
		json.put("percentage", percentage);
		
		if (actPriceList != null) {
			JSONArray array = new JSONArray();
			
			// Each entry is cast to ActPrice, so the list must hold only ActPrice objects; both
			// fromJson and the parcel constructor fill it that way.
			Iterator i = actPriceList.iterator();
			while (i.hasNext()) {
				ActPrice actPrice = (ActPrice) i.next();
				array.put(actPrice.toJson());
			}
			json.put("act_price_list",array);
		} else {
			json.put("act_price_list", "[]");
		}
		return json;
	}

	public String getDescription() {
		return description;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public int getCount() {
		return count;
	}

	public List getActPriceList() {
		return actPriceList == null ? null : new ArrayList(actPriceList);
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.id);
		dest.writeString(this.title);
		dest.writeString(this.description);
		dest.writeInt(this.percentage);
		dest.writeInt(this.count);
		dest.writeTypedList(this.actPriceList);
	}

}
