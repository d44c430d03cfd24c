/*
 * Wraps a page of promotion items: three counts plus a list of PropContent parsed from a JSON
 * array. fromJson hands each array entry to PropContent.fromJson, and toJson calls toJson on each
 * item. Parcelling writes the list with writeTypedList and reads it back with PropContent.CREATOR.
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

public class PropInfo extends JsonBean implements Parcelable{

	private int propType;

	private int totalCount;

	private int totalPageCount;
	
	//存储 PropContent 的对象list
	private List propList = null;
	
	public static final Parcelable.Creator CREATOR = new PropInfoCreator();
	
	private PropInfo() {
		
	}
	
	protected PropInfo(Parcel in) {
		this.propType = in.readInt();
		this.totalCount = in.readInt();
		this.totalPageCount = in.readInt();
		this.propList = in.createTypedArrayList(PropContent.CREATOR);
	}

	/**
	 * 从Json对象中读取数据生成一个propInfo对象, 参数为null时返回null
	 */
	static public PropInfo fromJson(JSONObject data) throws JSONException{
		PropInfo info = null;
		if (data != null) {
			info = new PropInfo();
			info.propType = data.getInt("prop_type");
			info.totalCount = data.getInt("total_count");
			info.totalPageCount = data.getInt("total_page_count");
			// optJSONArray returns null for a missing or non-array value, and an empty array also
			// leaves propList null. For example, "prop_list": [] gives null, while two entries
			// give a list of size 2.
			JSONArray propList = data.optJSONArray("prop_list");
			if (propList != null) {
				int propNum = propList.length();
				if (propNum > 0) {
					info.propList = new ArrayList(propNum);
					for (int i = 0;i < propNum;i++) {
						JSONObject propJson = propList.getJSONObject(i);
						PropContent tempProp = PropContent.fromJson(propJson);
						info.propList.add(tempProp);
					}
				}
			}
		}
		return info;
	}

	public int getTotalCount() {
		return totalCount;
	}

	/**
	 * Only the list is new; the PropContent items inside are the same objects this instance holds.
	 */
	public List getPropList() {
		//通过这种方式,无法修改,返回的数据
		return propList == null ? null : new ArrayList(propList);
	}
	
	/**
	 * 实现的是PropInfo到json对象的恢复
	 */
	@Override
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		
		json.put("prop_type", propType);
		
		json.put("total_count",totalCount);
		
		json.put("total_page_count", totalPageCount);

		if (propList != null) {
			JSONArray array = new JSONArray();
			
			Iterator i = propList.iterator();
			while (i.hasNext()) {
				PropContent propContent = (PropContent) i.next();
				array.put(propContent.toJson());
			}
			
			json.put("prop_list", array);
		} else {
			// Writes the string "[]", not a JSONArray. fromJson reads this key with optJSONArray,
			// which gives null for a string, so a null list stays null after a round trip.
			json.put("prop_list", "[]");
		}
		
		return json;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.propType);
		dest.writeInt(this.totalCount);
		dest.writeInt(this.totalPageCount);
		dest.writeTypedList(this.propList);
	}

}
