/*
 * Notice model used for the user-center banner and the login result's notice list. fromJson reads
 * the server keys, toJson writes the same keys back, and writeToParcel and the Parcel constructor
 * mirror each other field for field. Unlike the string-id messages, its id is an int.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告 (banner of the user center, notice_list of the login result).
 */
public class NoticeMessage extends JsonBean implements Parcelable {
	private int id;
	private String title;
	private String portraitImageUrl;
	private String landscapeImageUrl;
	private String linkUrl;
	/** 1 打开网页, 2 充值 ... */
	private int actionType;

	/**
	 * A raw Creator, so callers cast what createFromParcel returns.
	 */
	public static final Parcelable.Creator CREATOR = new NoticeMessageCreator();

	/**
	 * Private, so that instances come only from fromJson or from a Parcel.
	 */
	private NoticeMessage() {
	}

	/**
	 * Order must match writeToParcel: id, four strings, then actionType.
	 */
	protected NoticeMessage(Parcel in) {
		id = in.readInt();
		title = in.readString();
		portraitImageUrl = in.readString();
		landscapeImageUrl = in.readString();
		linkUrl = in.readString();
		actionType = in.readInt();
	}

	public static NoticeMessage fromJson(JSONObject data) throws JSONException {
		// Null data returns null, so callers must check before use.
		NoticeMessage msg = null;
		if (data != null) {
			msg = new NoticeMessage();
			// An int id: an absent or non-numeric value becomes 0.
			msg.id = data.optInt("id");
			msg.title = data.optString("title", null);
			msg.portraitImageUrl = data.optString("portrait_image_url", null);
			msg.landscapeImageUrl = data.optString("landscape_image_url", null);
			msg.linkUrl = data.optString("link_url", null);
			msg.actionType = data.optInt("action_type");
		}
		return msg;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getPortraitImageUrl() {
		return portraitImageUrl;
	}

	public String getLandscapeImageUrl() {
		return landscapeImageUrl;
	}

	public String getLinkUrl() {
		return linkUrl;
	}

	public int getActionType() {
		return actionType;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		// Null strings are dropped as keys by put, and fromJson reads them back as null, so a
		// round trip keeps them.
		JSONObject json = new JSONObject();
		json.put("id", id);
		json.put("title", title);
		json.put("portrait_image_url", portraitImageUrl);
		json.put("landscape_image_url", landscapeImageUrl);
		json.put("link_url", linkUrl);
		json.put("action_type", actionType);
		return json;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Keep in step with the Parcel constructor; a mismatch shifts every later field.
		dest.writeInt(id);
		dest.writeString(title);
		dest.writeString(portraitImageUrl);
		dest.writeString(landscapeImageUrl);
		dest.writeString(linkUrl);
		dest.writeInt(actionType);
	}
}
