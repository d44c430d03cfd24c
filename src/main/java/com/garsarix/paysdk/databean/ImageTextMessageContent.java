/*
 * Image-and-text message model. It is built from server JSON by fromJson, written back by toJson,
 * and passed between components as a Parcelable. writeToParcel and the Parcel constructor must use
 * the same field order, and fromJson and toJson must use the same keys; otherwise a round trip
 * shifts or loses values. Absent string keys become null and absent int keys 0.
 */
package com.garsarix.paysdk.databean;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图文消息内容 (image_and_text_message).
 */
public class ImageTextMessageContent extends JsonBean implements Parcelable {
	private String id;
	private String title;
	private String content;
	/** 点击类型 1 打开网页, 2 充值, 3 打开应用 */
	private int clickType;
	private String clickUrl;
	private String contentId;
	private String sourceId;
	private String portraitImageUrl;
	private String landscapeImageUrl;
	/** 消息动作 1 打开网页, 2 充值, 3 打开礼包 */
	private int actionType;
	private int displayType;
	private int buttonType;
	private String appId;

	/**
	 * A raw Creator, so createFromParcel returns Object and callers must cast it.
	 */
	public static final Parcelable.Creator CREATOR = new ImageTextMessageContentCreator();

	/**
	 * Private, so that instances come only from fromJson or from a Parcel.
	 */
	private ImageTextMessageContent() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes: four strings, clickType, four strings,
	 * three ints, then appId. A new field must go at the same position in both methods.
	 */
	protected ImageTextMessageContent(Parcel in) {
		id = in.readString();
		title = in.readString();
		content = in.readString();
		clickType = in.readInt();
		clickUrl = in.readString();
		contentId = in.readString();
		sourceId = in.readString();
		portraitImageUrl = in.readString();
		landscapeImageUrl = in.readString();
		actionType = in.readInt();
		displayType = in.readInt();
		buttonType = in.readInt();
		appId = in.readString();
	}

	/**
	 * 参数为null时返回null
	 */
	public static ImageTextMessageContent fromJson(JSONObject data) throws JSONException {
		ImageTextMessageContent msg = null;
		if (data != null) {
			msg = new ImageTextMessageContent();
			// A null fallback leaves an absent key null, which the getters pass on unchanged.
			msg.id = data.optString("id", null);
			msg.title = data.optString("title", null);
			msg.content = data.optString("content", null);
			// optInt gives 0 for an absent or non-numeric value, so 0 means the click type is
			// outside the documented 1..3.
			msg.clickType = data.optInt("click_type");
			msg.clickUrl = data.optString("click_url", null);
			msg.contentId = data.optString("content_id", null);
			msg.sourceId = data.optString("source_id", null);
			msg.portraitImageUrl = data.optString("portrait_image_url", null);
			msg.landscapeImageUrl = data.optString("landscape_image_url", null);
			msg.actionType = data.optInt("action_type");
			msg.displayType = data.optInt("display_type");
			msg.buttonType = data.optInt("button_type");
			msg.appId = data.optString("app_id", null);
		}
		return msg;
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public int getClickType() {
		return clickType;
	}

	public String getClickUrl() {
		return clickUrl;
	}

	public String getContentId() {
		return contentId;
	}

	public String getSourceId() {
		return sourceId;
	}

	public String getPortraitImageUrl() {
		return portraitImageUrl;
	}

	public String getLandscapeImageUrl() {
		return landscapeImageUrl;
	}

	public int getActionType() {
		return actionType;
	}

	public int getDisplayType() {
		return displayType;
	}

	public int getButtonType() {
		return buttonType;
	}

	public String getAppId() {
		return appId;
	}

	/**
	 * Returns the same id as getId.
	 */
	public String getMessageId() {
		return id;
	}

	@Override
	public JSONObject toJson() throws JSONException {
		// JSONObject.put with a null value removes the key, so null strings are left out here and
		// fromJson turns them back into null.
		JSONObject json = new JSONObject();
		json.put("id", id);
		json.put("title", title);
		json.put("content", content);
		json.put("click_type", clickType);
		json.put("click_url", clickUrl);
		json.put("content_id", contentId);
		json.put("source_id", sourceId);
		json.put("portrait_image_url", portraitImageUrl);
		json.put("landscape_image_url", landscapeImageUrl);
		json.put("action_type", actionType);
		json.put("display_type", displayType);
		json.put("button_type", buttonType);
		json.put("app_id", appId);
		return json;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(title);
		dest.writeString(content);
		dest.writeInt(clickType);
		dest.writeString(clickUrl);
		dest.writeString(contentId);
		dest.writeString(sourceId);
		dest.writeString(portraitImageUrl);
		dest.writeString(landscapeImageUrl);
		dest.writeInt(actionType);
		dest.writeInt(displayType);
		dest.writeInt(buttonType);
		dest.writeString(appId);
	}
}
