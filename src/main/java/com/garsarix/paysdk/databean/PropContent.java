/*
 * One promotion item with an id, a title, a time range, a percentage, a state and text, converted
 * between JSON, this object and a Parcel. PropInfo builds a list of these from its prop_list array
 * and parcels that list with CREATOR. For that reason the field order shared by the Parcel
 * constructor and writeToParcel must stay identical.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class PropContent extends JsonBean implements Parcelable{

	private int id;

	private String title;

	private String startTime;

	private String endTime;

	private int percentage;

	private int state;

	private String content;
	
	
	/**
	 *  把PropContent作为Parcelabel加入到List中
	 */
	public static final Parcelable.Creator CREATOR = new PropContentCreator();
	
	/**
	 * Used only by fromJson; the fields keep their default values until fromJson fills them.
	 */
	private PropContent(){}
	
	/**
	 * 从 Parcelable中读取数据来创建实例
	 */
	protected PropContent(Parcel in) {
		// The read order is int, string, string, string, int, int, string, and it must match
		// writeToParcel exactly.
		this.id = in.readInt();
		this.title = in.readString();
		this.startTime = in.readString();
		this.endTime = in.readString();
		this.percentage = in.readInt();
		this.state = in.readInt();
		this.content = in.readString();
	}
	
	
	/**
	 * 从json对象中读取数据, 参数为null时返回null
	 */
	static public PropContent fromJson(JSONObject data) throws JSONException{
		PropContent info = null;
		// Null input returns null without throwing. Inside the block, any missing key makes the
		// matching getX call throw JSONException.
		if (data != null) {
			info = new PropContent();
			
			info.id = data.getInt("id");
			info.title = data.getString("title");
			info.startTime = data.getString("start_time");
			info.endTime = data.getString("end_time");
			info.percentage = data.getInt("percentage");
			info.state = data.getInt("state");
			info.content = data.getString("content");
		}
		
		return info;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * 从PropContent对象中读取数据出来恢复成json数据
	 */
	@Override
	public JSONObject toJson() throws JSONException{
		JSONObject json = new JSONObject();
		
		json.put("id", id);
		
		json.put("title", title);

		// Key order in the output does not matter to readers of a JSONObject, and fromJson reads
		// the same seven keys back.
		json.put("start_time", startTime);
		
		json.put("percentage", percentage);
		
		json.put("end_time", endTime);

		json.put("state", state);
		
		json.put("content", content);
		
		return json;
	}

	public String getStartTime() {
		return startTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getPercentage() {
		return percentage;
	}

	public int getState() {
		return state;
	}

	public String getContent() {
		return content;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeInt(percentage);
		dest.writeInt(state);
		dest.writeString(content);
	}

}
