/*
 * Rebate-card message model. fromJson reads the prop_message JSON, toJson writes it back under the
 * same keys, and the Parcel constructor and writeToParcel mirror each other. The dates stay as raw
 * strings.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 道具(返利卡)消息 (prop_message of a message list entry).
 */
public class PropMessage extends JsonBean implements Parcelable {
	private String id;
	private String title;
	/** 返利比例 */
	private int returnProportion;
	private String startDate;
	private String endDate;

	/**
	 * A raw Creator, so callers cast what createFromParcel returns.
	 */
	public static final Parcelable.Creator CREATOR = new PropMessageCreator();

	/**
	 * Private, so that instances come only from fromJson or from a Parcel.
	 */
	private PropMessage() {
	}

	/**
	 * Order must match writeToParcel: id, title, returnProportion, startDate, endDate.
	 */
	protected PropMessage(Parcel in) {
		id = in.readString();
		title = in.readString();
		returnProportion = in.readInt();
		startDate = in.readString();
		endDate = in.readString();
	}

	/**
	 * 参数为null时返回null
	 */
	public static PropMessage fromJson(JSONObject data) throws JSONException {
		PropMessage msg = null;
		if (data != null) {
			msg = new PropMessage();
			msg.id = data.optString("id", null);
			msg.title = data.optString("title", null);
			// The JSON key is "percentage"; absent or non-numeric gives 0, and toJson writes it
			// back under the same key.
			msg.returnProportion = data.optInt("percentage");
			// Dates are kept as received; nothing here parses or checks them.
			msg.startDate = data.optString("start_time", null);
			msg.endDate = data.optString("end_time", null);
		}
		return msg;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getReturnProportion() {
		return returnProportion;
	}

	public String getStartDate() {
		return startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		// Null strings are left out by put and come back as null through fromJson.
		JSONObject json = new JSONObject();
		json.put("id", id);
		json.put("title", title);
		json.put("percentage", returnProportion);
		json.put("start_time", startDate);
		json.put("end_time", endDate);
		return json;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Keep in step with the Parcel constructor; a mismatch shifts every later field.
		dest.writeString(id);
		dest.writeString(title);
		dest.writeInt(returnProportion);
		dest.writeString(startDate);
		dest.writeString(endDate);
	}
}
